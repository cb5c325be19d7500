/*
 * Singleton that renders a remembered View into a PNG and either saves it to the shared Pictures
 * folder or shares it. Targets are in-app chats and teams as NIM image messages, WeChat through
 * Umeng, QQ, or the system share chooser. getInstance must be called before any other method,
 * since it stores the weak references to the current activity and view that every method reads.
 * In-app sharing takes two steps: the dialog launches a contact or team selector, then the hosting
 * activity passes its onActivityResult arguments to doOnSessionSelectResult, which renders the
 * view again and sends one message per selected target.
 */
package com.netease.nim.uikit.common.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.ShareDialog;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.utils.share.ShareUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorConfig;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CardHelper {

    /**
     * volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private static volatile CardHelper mInstance;
    /**
     * Weak references keep the long-lived singleton from holding the screen alive; get() returns
     * null once the view or activity has been collected.
     */
    private WeakReference<View> mView = null;
    private WeakReference<AppCompatActivity> mActivity = null;
    /**
     * Request code for the team selector; doOnSessionSelectResult compares against it to route the
     * result.
     */
    private final int REQUEST_CODE_FORWARD_TEAM = 546;

    private CardHelper() {
    }

    public static CardHelper getInstance(AppCompatActivity activity, View view) {
        if (mInstance == null) {
            synchronized (CardHelper.class) {
                if (mInstance == null) {
                    mInstance = new CardHelper();
                }
            }
        }
        // References are replaced whenever a different activity or view is passed, so the most
        // recent caller's screen is the one later methods render and toast on.
        if (mInstance.mView == null || mInstance.mView.get() != view) {
            mInstance.mView = new WeakReference<>(view);
        }
        if (mInstance.mActivity == null || mInstance.mActivity.get() != activity) {
            mInstance.mActivity = new WeakReference<>(activity);
        }
        return mInstance;
    }

    // 名片分享到第三方
    public void createdCardShareRequest() {
        // Item order fixes the positions handled in the switch below: 0 in-app session, 1 WeChat,
        // 2 QQ, 3 system chooser.
        List<ShareDialog.Item> list = new ArrayList<>();
        list.add(new ShareDialog.Item(mActivity.get(), R.mipmap.icon_huihua, mActivity.get().getString(R.string.share_session)));
        list.add(new ShareDialog.Item(mActivity.get(), R.mipmap.icon_weixin, mActivity.get().getString(R.string.share_wechat)));
        list.add(new ShareDialog.Item(mActivity.get(), R.mipmap.icon_qq, mActivity.get().getString(R.string.share_qq)));
        list.add(new ShareDialog.Item(mActivity.get(), R.mipmap.icon_more, "更多"));

        // These are static settings of the dialog library, so they also apply to any of its
        // dialogs built later in the process.
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

        ShareDialog.build(mActivity.get())
                .setTitle("将二维码分享到")
                .setItems(list)
                .setOnItemClickListener((dialog, position, item) -> {
                    switch (position) {
                        case 0:
                            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                            BottomMenu.build(mActivity.get())
                                    .setTitle("分享到会话")
                                    .setMenuTextList(new String[]{
                                            "分享到个人",
                                            "分享到群聊"
                                    }).setOnMenuItemClickListener((text, which) -> {
                                // Each branch only opens a selector; the actual sending happens
                                // when its result reaches doOnSessionSelectResult under the
                                // matching request code.
                                if (which == 0) {
                                    SelectorBuilder.Option option = new SelectorBuilder.Option();
                                    // Personal contacts allow up to 200 picks, the current user
                                    // included.
                                    option.maxSelectNum = 200;
                                    option.containMyself = true;
                                    SelectorBuilder.startContactSelector(mActivity.get(), option, SelectorConfig.CONTACT_REQUEST_SELECT);
                                } else if (which == 1) {
                                    ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                                    option.title = "选择分享的群聊";
                                    option.type = ContactSelectActivity.ContactSelectType.TEAM;
                                    // Several teams may be picked; shareToGroups reads the chosen
                                    // list from RESULT_DATA.
                                    option.multi = true;
                                    option.showContactSelectArea = true;
                                    NimUIKit.startContactSelector(mActivity.get(), option, REQUEST_CODE_FORWARD_TEAM);
                                }
                            }).setShowCancelButton(true).show();
                            break;
                        case 1:
                            // newBitmap is called twice here, so the image and its thumbnail are
                            // two separate renders of the same view.
                            UMImage imagelocal = new UMImage(mActivity.get(), newBitmap());
                            imagelocal.setThumb(new UMImage(mActivity.get(), newBitmap()));
                            new ShareAction(mActivity.get()).withMedia(imagelocal)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(new CardUMShareListener())
                                    .share();
                            break;
                        case 2:
                            ShareUtils.shareImageToQQ(mActivity.get(), newBitmap());
                            break;
                        case 3:
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // A null file means writing failed and a toast was already shown, so
                            // the chooser is skipped.
                            File file = newPicFile(newBitmap());
                            if (file == null) {
                                break;
                            }
                            intent.setType("image/png");
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            mActivity.get().startActivity(Intent.createChooser(intent, "title"));
                            break;
                    }
                    return false;
                }).show();
    }

    // 保存到相册（控件传入View）
    public void saveViewToAlbum() {
        saveBitmap();
    }

    // 单纯保存Bitmap
    public void saveBitmap() {
        // The file is written first and then handed to the media scanner so gallery apps index it.
        File file = newPicFile(newBitmap());
        if (file == null) {
            return;
        }
        MediaScannerConnection.scanFile(mActivity.get(), new String[]{file.getAbsolutePath()}, new String[]{"image/png"},
                (path, uri) -> new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(mActivity.get(), "已保存至" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show()));
    }

    // 保存Bitmap至公共图片目录
    public File newPicFile(Bitmap bm) {
        // The name carries a yyyyMMddHHmmss stamp, so two saves within the same second produce the
        // same path and the later write replaces the earlier file.
        String fileName = "iLinkCard" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".png";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + fileName;
        File file = new File(path);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 90 has no effect; a false result skips only
            // the flush and the file is still returned.
            if (bm.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity.get(), "保存失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
        // Null when writing failed; the failure has been toasted.
        return file;
    }

    // 新建一个Bitmap，就是用来截屏的
    public Bitmap newBitmap() {
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 view needs 8,294,400 bytes per
        // render.
        Bitmap bitmap = Bitmap.createBitmap(mView.get().getWidth(), mView.get().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mView.get().draw(canvas);
        return bitmap;
    }

    // 会话列表选择器结果处理
    public void doOnSessionSelectResult(int requestCode, int resultCode, Intent data) {
        // Team results use the standard RESULT_OK while contact results use the selector's own
        // result code; any other pair is ignored.
        if (requestCode == REQUEST_CODE_FORWARD_TEAM && resultCode == Activity.RESULT_OK) {
            shareToGroups(data);
        } else if (requestCode == SelectorConfig.CONTACT_REQUEST_SELECT && resultCode == SelectorConfig.CONTACT_RESULT_SELECT) {
            shareToContacts(data);
        }
    }

    // 分享名片本身至群聊
    public void shareToGroups(Intent data) {
        if (data != null) {
            ArrayList<String> selactress = data.getStringArrayListExtra("RESULT_DATA");
            // Clears the shared selection list before sending.
            ContactSelectedList.getInstance().clear();
            // One file is rendered and reused for every selected team, and each send shows its own
            // toast, so three teams give three toasts.
            File file = newPicFile(newBitmap());
            if (file == null) {
                return;
            }
            IMMessage message;
            for (String account : selactress) {
                message = createImageShareMessage(account, SessionTypeEnum.Team, file);
                NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Toast.makeText(mActivity.get(), "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(mActivity.get(), "分享失败: " + code, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(mActivity.get(), "分享失败: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    // 分享名片本身至个人聊天
    public void shareToContacts(Intent data) {
        if (data != null) {
            // The unchecked cast expects RESULT_DATA to hold a serialized list of Contact; each
            // contact is addressed by its Im_accid in a P2P session.
            List<Contact> list = (List<Contact>) data.getSerializableExtra("RESULT_DATA");
            if (list != null) {
                File file = newPicFile(newBitmap());
                if (file == null) {
                    return;
                }
                IMMessage message;
                for (Contact item : list) {
                    message = createImageShareMessage(item.getIm_accid(), SessionTypeEnum.P2P, file);
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            Toast.makeText(mActivity.get(), "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailed(int code) {
                            Toast.makeText(mActivity.get(), "分享失败: " + code, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Toast.makeText(mActivity.get(), "分享失败: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds an image message for the file, named after the file, then passes it through
     * createForwardMessage with the same target; the returned message is what the callers send.
     */
    private static IMMessage createImageShareMessage(String account, SessionTypeEnum sessionTypeEnum, File file) {
        IMMessage message = MessageBuilder.createImageMessage(account, sessionTypeEnum, file, file.getName());
        return MessageBuilder.createForwardMessage(message, account, sessionTypeEnum);
    }

    /**
     * Every callback is empty, so the WeChat share outcome is not reported to the user.
     */
    private static class CardUMShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
        }
    }
}

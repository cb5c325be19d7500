/*
 * Binds each important-message entry to a list row and wires up the row's actions. convert fills
 * in the avatar, name, JSON body text, read marker and time, then picks between the receiver and
 * sender layouts from msg_user_type. The "more" button opens a bottom menu whose two entries call
 * the important-message ability to recall or delete the message. On a zero response code the entry
 * is removed from the shared data list and the RecyclerView is told which position went. Tapping
 * the team label opens an IM team session, and tapping the row opens the detail screen with the
 * entry attached to the intent.
 */
package com.eltario.base.ilink.activity.messagecenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.messagecenter.activity.ImportantMessageDetailActivity;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMessageEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are bound from ImportantMessageEntity objects through BaseViewHolder lookups by view id, so
 * the layout given to the constructor must contain every id that convert reads.
 */
public class ImportantMessageAdapter extends BaseQuickAdapter<ImportantMessageEntity, BaseViewHolder> {

    /**
     * Used to load images, build the bottom menu, show toasts and start activities. Only the
     * three-argument constructor sets it, so bound rows need an adapter built with that
     * constructor.
     */
    private Context mContext;

    /**
     * The same list reference that the three-argument constructor receives. The recall and delete
     * callbacks find and remove entries here, so a caller holding this list sees those removals.
     */
    List<ImportantMessageEntity> data;

    /**
     * The only constructor that sets mContext and data, and the one both fragments use.
     */
    public ImportantMessageAdapter(Context context, int layoutResId, @Nullable List<ImportantMessageEntity> data) {
        super(layoutResId,data);
        mContext = context;
        this.data=data;
    }

    /**
     * Sets neither mContext nor data, though convert and the menu callbacks read both.
     */
    public ImportantMessageAdapter(@Nullable List<ImportantMessageEntity> data) {
        super(data);
    }

    public ImportantMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImportantMessageEntity item) {
        // The portrait is the sender's IM avatar, and the fallback text comes from the item's user
        // name.
        UserInfo sender = NimUIKit.getUserInfoProvider().getUserInfo(item.getFromAccid());
        HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext,sender != null ? sender.getAvatar() : null,item.getUserName(),((ImageView)helper.getView(R.id.iv_head)),IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
        ((TextView)helper.getView(R.id.tv_name)).setText(item.getUserName());
        JSONObject object= null;
        // body is a JSON string, and the row shows its "msg" field. If body is not valid JSON or
        // has no "msg" key, the JSONException is caught and tv_content is cleared on this bind.
        try {
            object = new JSONObject(item.getBody());
            ((TextView)helper.getView(R.id.tv_content)).setText(object.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            ((TextView)helper.getView(R.id.tv_content)).setText("");
        }

        // "receiver" shows the person block and hides the sent-to block, and "sender" does the
        // reverse. For null or any other value neither branch runs, so both views keep the
        // visibility the recycled row last had.
        if(item.getMsg_user_type()!=null && item.getMsg_user_type().equals("receiver")){
            ((LinearLayout)helper.getView(R.id.ll_sent_to)).setVisibility(View.GONE);
            ((RelativeLayout)helper.getView(R.id.rl_person)).setVisibility(View.VISIBLE);


        }else if(item.getMsg_user_type()!=null && item.getMsg_user_type().equals("sender")){
            ((LinearLayout)helper.getView(R.id.ll_sent_to)).setVisibility(View.VISIBLE);
            ((RelativeLayout)helper.getView(R.id.rl_person)).setVisibility(View.GONE);
        }

        // Only is_read equal to 1 shows the message_coment label; 0 or any other value hides it.
        if(item.getIs_read()==1){
            ((TextView)helper.getView(R.id.message_coment)).setVisibility(View.VISIBLE);
        }else{
            ((TextView)helper.getView(R.id.message_coment)).setVisibility(View.GONE);
        }
        ((TextView)helper.getView(R.id.tv_name1)).setText("王小华");
        ((TextView)helper.getView(R.id.tv_name2)).setText("王小华");
        ((TextView)helper.getView(R.id.tv_send_to_mum)).setText("等6人");
        ((ImageView)helper.getView(R.id.more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogSettings style and theme are static fields, so setting them here also
                // applies to dialogs built afterwards until something sets them again.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;
                // The cast needs mContext to be an AppCompatActivity; any other Context throws
                // ClassCastException when the button is tapped.
                BottomMenu.build((AppCompatActivity) mContext)
                        .setTitle("更多选项")
                        .setMenuTextList(
                                new String[]{
                                        "撤回", "删除"
                                }
                        )
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // index is the position in the menu text array: 0 recalls the
                                // message and 1 deletes it.
                                switch (index) {
                                    // Recall sends the current user's IM account and the entry's
                                    // vital_msg_info_id to the cancel endpoint built from
                                    // ApiConstants.getHost(1). The result comes back in the
                                    // callback below.
                                    case 0:
                                        //发件人取消
                                        ((ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG)).cancelMsgByVitalId(mContext, ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/cancelMsgByVitalId/", UserData.getInstance().getIMAccount(mContext), item.getVital_msg_info_id(), new CreateImportantMessageCallBack() {
                                            @Override
                                            public void success(ImportantMsgModel data) {
                                                // Only code 0 counts as success; any other code
                                                // leaves the list unchanged and shows the failure
                                                // toast.
                                                if (data.getCode() == 0) {
                                                    // The position is looked up from the item when the
                                                    // response arrives. The entry must leave
                                                    // the list before notifyItemRemoved, because the
                                                    // RecyclerView reads the new item count during that
                                                    // call.
                                                    int position = ImportantMessageAdapter.this.data.indexOf(item);
                                                    // indexOf returns -1 if the entry is no longer in
                                                    // this list. In that case nothing is removed or
                                                    // notified, but the success toast still shows.
                                                    if (position >= 0) {
                                                        ImportantMessageAdapter.this.data.remove(position);
                                                        notifyItemRemoved(position);
                                                    }
                                                    ToastComponent.info(mContext,"撤回成功");
                                                }else{
                                                    ToastComponent.info(mContext,"撤回失败");
                                                }
                                            }

                                            @Override
                                            public void fail() {
                                                // Shown when the request itself fails; a reply with
                                                // a non-zero code goes to success instead.
                                                ToastComponent.info(mContext,"服务器请求失败，请检查网络");
                                            }
                                        });

                                        break;
                                    // Delete follows the same steps as recall but calls the delete
                                    // endpoint, so the list update, position lookup and toasts
                                    // match case 0.
                                    case 1:
                                        //删除
                                        ((ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG)).deleteMsgByVitalId(mContext, ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/deleteMsgByVitalId/", UserData.getInstance().getIMAccount(mContext), item.getVital_msg_info_id(), new CreateImportantMessageCallBack() {
                                            @Override
                                            public void success(ImportantMsgModel data) {
                                                if (data.getCode() == 0) {
                                                    int position = ImportantMessageAdapter.this.data.indexOf(item);
                                                    if (position >= 0) {
                                                        ImportantMessageAdapter.this.data.remove(position);
                                                        notifyItemRemoved(position);
                                                    }
                                                    ToastComponent.info(mContext,"删除成功");
                                                }else{
                                                    ToastComponent.info(mContext,"删除失败");
                                                }
                                            }

                                            @Override
                                            public void fail() {
                                                ToastComponent.info(mContext,"服务器请求失败，请检查网络");
                                            }
                                        });
                                        break;

                                }

                            }
                        })
                        .setShowCancelButton(true)
                        .show();
            }
        });
        ((TextView)helper.getView(R.id.tv_form_team)).setText("来自：技术中心");
        ((TextView)helper.getView(R.id.tv_form_team)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the IM team chat whose id is the entry's to_accid.
                NimUIKit.startTeamSession(mContext, item.getTo_accid());
            }
        });
        ((TextView)helper.getView(R.id.tv_time)).setText(item.getCreate_time());
        ((LinearLayout)helper.getView(R.id.ll_important_message)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the sender's IM account, the message id and the whole
                // entry under "item". putExtra accepts the entity only because
                // ImportantMessageEntity is Serializable or Parcelable.
                Intent intent = new Intent();
                intent.putExtra("im_accid", item.getFromAccid());
                intent.putExtra("vital_msg_info_id", item.getVital_msg_info_id());
                intent.putExtra("item",item);
                intent.setClass(mContext, ImportantMessageDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

    }
}

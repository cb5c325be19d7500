/*
 * Shows a schedule's attachments as rows with a type icon, a shortened name, a size label and an
 * optional delete button. Tapping a row chooses a preview path from the file name. Office-type
 * files go through a WPS conversion request that returns a page path, images and videos open their
 * own path in the web page activity, and other types only get a toast. Deleting removes the item
 * from the list held by the adapter and then calls the registered listener. The list is stored by
 * reference, so the caller's list shrinks with each deletion.
 */
package com.eltario.base.ilink.activity.schedule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleAttachment;
import com.eltario.baseabilitysdk.constant.LoadingDialogUtils;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsPreviewModel;
import com.eltario.baseabilitysdk.event.FileEvent.WpsPreviewCallBack;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.common.FileIcons;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.util.HashMap;
import java.util.List;

public class ScheduleAttachmentAdapter extends RecyclerView.Adapter<ScheduleAttachmentAdapter.MViewHolder> {
    private final String TAG="ScheduleAttachmentAdapter";

    /**
     * Read on every bind, so after changing it the caller has to refresh the rows for the delete
     * buttons to appear or hide.
     */
    private boolean canDelete;
    /**
     * Called after each successful removal. It must be set before a delete button can be tapped.
     */
    DeleteAttachmentLister deleteAttachmentLister;
    private final Activity activity;
    /**
     * Must be set before the adapter is attached, because getItemCount reads its size directly.
     */
    private List<ScheduleAttachment> scheduleAttachments;

    public ScheduleAttachmentAdapter(Activity activity) {
        this.activity = activity;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public List<ScheduleAttachment> getScheduleAttachments() {
        return scheduleAttachments;
    }

    /**
     * Stores the given list itself rather than a copy, and does not notify the view, so the caller
     * must trigger a refresh.
     */
    public void setScheduleAttachments(List<ScheduleAttachment> scheduleAttachments) {
        this.scheduleAttachments = scheduleAttachments;
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false so the RecyclerView can add the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_attachment,viewGroup,false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder viewHolder, int i) {
        ScheduleAttachment scheduleAttachment= scheduleAttachments.get(i);
        // Copies the file name into attachment_name. The WPS success callback later uses that
        // field as the page title.
        scheduleAttachment.setAttachment_name(scheduleAttachment.getFile_name());
        // Long names keep their first 12 characters, then four dots and the lowercased extension.
        // For example, a 20-character name ending in .docx shows 12 characters, then "....docx".
        if(scheduleAttachment.getFile_name().length()>16){
            viewHolder.tvName.setText(scheduleAttachment.getFile_name().substring(0,12)+
                    "...."+ FileUtil.getExtensionName(scheduleAttachment.getFile_name()).toLowerCase());
        } else {
            viewHolder.tvName.setText(scheduleAttachment.getFile_name());
        }

        viewHolder.tvSize.setText(scheduleAttachment.getFile_size());

        // The icon is chosen from the file name alone, through the same name-based lookup used for
        // the preview routing below.
        int res = FileIcons.smallIcon(scheduleAttachment.getFile_name());
        viewHolder.ivType.setImageResource(res);
        //是否显示删除按钮
        if(canDelete){
            viewHolder.btnDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnDelete.setVisibility(View.GONE);
        }

        viewHolder.container.setOnClickListener(v->{

            // The checks run in order, and the name is lowercased for each one. A name that the
            // WPS checks accept is never opened directly, even if it would also pass the image or
            // video check.
            if(FileUtil.isWpsSupportFile(scheduleAttachment.getFile_name().toLowerCase())||FileUtil.isSupportPreviewButEditFile(scheduleAttachment.getFile_name().toLowerCase())) {
                requestWpsPreview(scheduleAttachment);

            } else if(FileUtil.checkImage(scheduleAttachment.getFile_name().toLowerCase())||FileUtil.checkVideo(scheduleAttachment.getFile_name().toLowerCase())){
                startH5App(scheduleAttachment.getFile_name(), scheduleAttachment.getFile_path());
            }else {
                Toast.makeText(activity,"该文件无法预览",Toast.LENGTH_SHORT).show();
            }
        });

        viewHolder.btnDelete.setOnClickListener(v -> {
            try {
                // Uses the holder's current adapter position rather than the bind index i. The
                // bind index goes stale once an earlier row is removed, because the row is not
                // rebound.
                scheduleAttachments.remove(viewHolder.getAdapterPosition());
                // Reads the position again after the list removal. The adapter has not been
                // notified yet at that point, so it still returns the same index.
                notifyItemRemoved(viewHolder.getAdapterPosition());
                deleteAttachmentLister.deleteSuccess();
            } catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }

        });
    }

    @Override
    public int getItemCount() {
        return scheduleAttachments.size();
    }

    /**
     * Looks up every child view once when the holder is created, so binding never searches the
     * view tree.
     */
    public static class MViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivType;
        public final TextView tvName;
        public final TextView tvSize;
        public final FrameLayout btnDelete;
        public final ConstraintLayout container;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            container = (ConstraintLayout) itemView.findViewById(R.id.contain_schedule_attachment);
            ivType = (ImageView) itemView.findViewById(R.id.iv_schedule_attachment);
            tvName = (TextView) itemView.findViewById(R.id.tv_schedule_attachment_name);
            tvSize = (TextView) itemView.findViewById(R.id.tv_schedule_attachment_size);
            btnDelete = (FrameLayout) itemView.findViewById(R.id.btn_schedule_attachment_delete);
        }
    }

    private void startH5App(String title, String path) {
        // Titles longer than 15 characters are cut to 15 and followed by three dots. A
        // 20-character name therefore becomes 18 characters.
        if (title.length() > 15)
            title = title.substring(0, 15) + "...";
        // Every extra is passed under a fixed key that the web page activity reads. The same title
        // is sent as both appcode and appname.
        Intent intent = new Intent(activity, WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", title);
        intent.putExtra("appname", title);
        intent.putExtra("jump_url", path);
        intent.putExtra("showTitle", 0);
        intent.putExtra("isAppointTitle", true);
        activity.startActivity(intent);
    }

    /**
     * Builds the conversion request from the attachment and the current user's data, then blocks
     * the screen with a loading dialog while the request runs.
     */
    private void requestWpsPreview( ScheduleAttachment scheduleAttachment){
        HashMap<String,String> map=new HashMap<>();
        map.put("uniqueId",scheduleAttachment.getAttachment_id());
        map.put("url",scheduleAttachment.getFile_path());
        map.put("fname",scheduleAttachment.getFile_name());
        // The size label has its M removed and is then parsed as a double, so "2.5M" is sent as
        // "2.5" and "3M" as "3.0".
        map.put("size",String.valueOf(Double.valueOf(scheduleAttachment.getFile_size().replace("M",""))));
        map.put("name",scheduleAttachment.getFile_name());
        map.put("tenant_code",UserData.getInstance().getCurrentTanentCode(activity));
        map.put("user_code",UserData.getInstance().getUserCode(activity));
        map.put("user_name",UserData.getInstance().getUserName(activity));
        map.put("avatar_url",UserData.getInstance().getPortrait(activity));

        // The dialog cannot be closed by the user, so each callback below has to dismiss it
        // itself.
        LoadingDialogUtils.getInstance().showNoClosedAbleLoadingDialog(activity);
        // The file ability is looked up from the gateway under the HEAD_LOGO key and cast to
        // UPFileAbility.
        UPFileAbility upFileAbility = (UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO);
        upFileAbility.getWPSFile("https://preview.example/gw/wpstrans/v2/preview/",map, new WpsPreviewCallBack() {
            @Override
            public void success(WpsPreviewModel wpsPreviewModel) {
                LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                // A successful response with an empty path gets a try-later toast. A response that
                // is not successful gets a different toast, and only a non-empty path opens the
                // preview page.
                if(wpsPreviewModel.isSuccess()) {
                    if (TextUtils.isEmpty(wpsPreviewModel.getPath()))
                        Toast.makeText(activity, "文件过大，请稍后查看", Toast.LENGTH_SHORT).show();
                    else
                        startH5App(scheduleAttachment.getAttachment_name(), wpsPreviewModel.getPath());
                }else {
                    Toast.makeText(activity, "文件过大，无法查看", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail() {
                // On failure the dialog is dismissed first, then a retry toast is shown.
                LoadingDialogUtils.getInstance().dissmissLoadingDialog();
                Toast.makeText(activity, "加载失败,请稍后重试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setDeleteAttachmentLister(DeleteAttachmentLister deleteAttachmentLister) {
        this.deleteAttachmentLister = deleteAttachmentLister;
    }

    public interface DeleteAttachmentLister  {
        void deleteSuccess();
    }
}

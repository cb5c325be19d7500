/*
 * Feeds an ExpandableListView with attendance statistics: each ClockinDetailModel is a group row
 * showing a name, a remark and an up or down arrow, and each of its ChildDataBean entries is a
 * child row. The group name string decides how a child row is laid out. It picks which show*
 * helper toggles tv_info, ll_content, the button and the location icon, and which fallback text
 * appears when a value is null. For the four groups "迟到", "早退", "缺卡" and "旷工", the child row's
 * button opens a bottom menu. The chosen entry fetches a web app description through
 * NetServiceAbility and then launches WebPageActivityEx with it.
 */
package com.lorrirex.ilink.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.NetCallBack.RecommendForYouCallBack;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.entity.ClockinDetailModel;
import com.lorrirex.ilink.attendance.utils.ViewHolder;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Backing data, held by reference; it may be null, in which case the count methods report zero
     * groups and zero children.
     */
    private List<ClockinDetailModel> mExpandableModeList;
    private Context mContext;
    /**
     * Helper obtained once through ViewHolder.getInstance and used for every text, color, image,
     * visibility and click binding on row views.
     */
    private ViewHolder mViewHolder;

    public ExpandableAdapter(List<ClockinDetailModel> expandableModeList, Context context) {
        mExpandableModeList = expandableModeList;
        mContext = context;
        mViewHolder = ViewHolder.getInstance( );
    }

    @Override
    public int getGroupCount() {
        return mExpandableModeList == null ? 0 : mExpandableModeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list yields zero children, and so does a group whose getChildData is null.
        if (mExpandableModeList == null) {
            return 0;
        }
        List<ClockinDetailModel.ChildDataBean> childData = mExpandableModeList.get(groupPosition).getChildData();
        return childData != null ? childData.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mExpandableModeList == null ? null : mExpandableModeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mExpandableModeList == null) {
            return null;
        }
        List<ClockinDetailModel.ChildDataBean> childData = mExpandableModeList.get(groupPosition).getChildData();
        // Only a null child list returns null here; a childPosition outside the list throws from
        // List.get.
        return childData != null ? childData.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions, consistent with hasStableIds returning false; every child
        // id is 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group, parent, false);
        }

        // No null check here: with a null list getGroupCount is 0, so the list never asks for a
        // group view.
        ClockinDetailModel model = mExpandableModeList.get(groupPosition);
        String groupName = model.getGroupName();
        // String.valueOf turns a null remark into the text "null", which does not start with "0次"
        // and so is treated as non-zero below.
        String groupRemark = String.valueOf(model.getGroupRemark());

        mViewHolder.setText(convertView, R.id.tv_group_name, groupName);
        mViewHolder.setText(convertView, R.id.tv_remark, groupRemark);

        // Only the four abnormal groups can turn the remark red. A remark such as "2次" gets
        // #F24949, while one starting with "0次" and every other group get grey #A5A8AD.
        if (TextUtils.equals(model.getGroupName(), "迟到")
                || TextUtils.equals(model.getGroupName(), "早退")
                || TextUtils.equals(model.getGroupName(), "缺卡")
                || TextUtils.equals(model.getGroupName(), "旷工")) {
            if (!groupRemark.startsWith("0次")) {
                mViewHolder.setTextColor(convertView, R.id.tv_remark, Color.parseColor("#F24949"));
            }else {
                mViewHolder.setTextColor(convertView, R.id.tv_remark, Color.parseColor("#A5A8AD"));
            }
        } else {
            mViewHolder.setTextColor(convertView, R.id.tv_remark, Color.parseColor("#A5A8AD"));
        }

        // The image is set on every call, up when expanded and down otherwise, because a recycled
        // convertView may still show the other arrow.
        Drawable arrowDownDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_arrowdown);
        Drawable currentDrawable = isExpanded ? ContextCompat.getDrawable(mContext, R.mipmap.icon_arrowup) : arrowDownDrawable;
        mViewHolder.setImage(convertView, R.id.iv_right, currentDrawable);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Rows are recycled. The location icon is hidden first, and each branch below sets the
        // visibility of the other toggled views, so no state is left over from an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attendance_record, parent, false);
        }
        mViewHolder.setVisibility(convertView, R.id.iv_location, View.GONE);

        ClockinDetailModel group = mExpandableModeList.get(groupPosition);
        List<ClockinDetailModel.ChildDataBean> childDataBeanList = group.getChildData();
        // This is the same lookup as getChild but without null guards; the list only requests
        // children counted by getChildrenCount, which is 0 for a null child list.
        final ClockinDetailModel.ChildDataBean bean = childDataBeanList.get(childPosition);

        String childName = bean.getChildName();
        mViewHolder.setText(convertView, R.id.tv_date_time, childName);

        /**
         * 是平均工时、出勤天数、休息天数、补卡、请假
         */
        if (TextUtils.equals(group.getGroupName(), "平均工时")
                || TextUtils.equals(group.getGroupName(), "出勤天数")
                || TextUtils.equals(group.getGroupName(), "休息天数")
                || TextUtils.equals(group.getGroupName(), "补卡")
                || TextUtils.equals(group.getGroupName(), "请假")) {

            // These are the fallbacks for a null bean value: "0小时" for 平均工时, "1天" for 出勤天数 and
            // 休息天数, and an empty string for 补卡. The 请假 branch assigns nothing, so it always shows
            // an empty string.
            String value = "";
            if (TextUtils.equals(group.getGroupName(), "平均工时")) {
                value = bean.getValue() != null ? bean.getValue( ) : "0小时";
            } else if (TextUtils.equals(group.getGroupName(), "出勤天数")
                    || TextUtils.equals(group.getGroupName(), "休息天数")) {
                value = bean.getValue( ) == null ? "1天" : bean.getValue();
            } else if (TextUtils.equals(group.getGroupName(), "补卡")) {
                if (bean.getValue() != null) {
                    value = bean.getValue();
                }
            } else if (TextUtils.equals(group.getGroupName(), "请假")) {
            }
            // These groups put the value in tv_info and hide both the button and ll_content.
            mViewHolder.setText(convertView, R.id.tv_info, value);
            showNormalItem(convertView);
        } else if (TextUtils.equals(group.getGroupName(), "出勤班次")
                || TextUtils.equals(group.getGroupName(), "调休")
                || TextUtils.equals(group.getGroupName(), "加班")) {

            // The null fallbacks here are "0次", "0天" and "0小时". The text goes into tv_content
            // inside ll_content rather than into tv_info.
            String value = "";
            if (TextUtils.equals(group.getGroupName(), "出勤班次")) {
                value = bean.getValue( ) == null ? "0次" : bean.getValue();
            } else if (TextUtils.equals(group.getGroupName(), "调休")) {
                value = bean.getValue( ) == null ? "0天" : bean.getValue();
            } else if (TextUtils.equals(group.getGroupName(), "加班")) {
                value = bean.getValue( ) != null ? bean.getValue() : "0小时";
            }

            mViewHolder.setText(convertView, R.id.tv_content, value);
            showTitleAndContent(convertView);
        } else if (TextUtils.equals(group.getGroupName(), "迟到")
                || TextUtils.equals(group.getGroupName(), "早退")
                || TextUtils.equals(group.getGroupName(), "缺卡")
                || TextUtils.equals(group.getGroupName(), "旷工")) {

            // childContent is set for all four groups. 迟到 and 早退 also keep ll_content visible,
            // while 缺卡 and 旷工 show only the button.
            mViewHolder.setText(convertView, R.id.tv_content, bean.getChildContent());
            if (TextUtils.equals(group.getGroupName(), "迟到")
                    || TextUtils.equals(group.getGroupName(), "早退")) {
                showContentAndButton(convertView);
            } else {
                showButton(convertView);
            }

            // The listener captures this row's bean, so a menu choice sends that child's name and
            // content to recommendedForYou.
            mViewHolder.setOnclickListener(convertView, R.id.tv_button, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are static DialogSettings fields, so the style and theme also stay in
                    // effect for dialogs shown later.
                    DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                    DialogSettings.theme = DialogSettings.THEME.LIGHT;
                    // The cast needs mContext to be an AppCompatActivity; with any other Context,
                    // the click throws ClassCastException.
                    BottomMenu.build((AppCompatActivity) mContext)
                            .setTitle("请选择你要提交的申请单")
                            .setMenuTextList(new String[]{"补卡申请", "请假申请"})
                            .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // Menu index 0 requests the "fillcard" app and index 1 the
                                    // "askoff" app, both with isLogin false and this row's bean.
                                    switch (index) {
                                        case 0:
                                            recommendedForYou("fillcard", false, bean);
                                            break;
                                        case 1:
                                            recommendedForYou("askoff", false, bean);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .setShowCancelButton(true)
                            .show();
                }
            });
        } else if (TextUtils.equals(group.getGroupName(), "外勤")) {

            // 外勤 rows show childContent with the location icon; this is the one branch that makes
            // iv_location visible.
            mViewHolder.setText(convertView, R.id.tv_content, bean.getChildContent());
            showWorkDone(convertView);
        }

        // Rounded shapes mark the first and last child. With a single child, position 0 matches
        // first, so that row gets only the top shape. Middle rows get a flat #F7F8FA fill.
        if (childPosition == 0) {
            convertView.setBackgroundResource(R.drawable.shape_record_top);
        } else if (childPosition == childDataBeanList.size() -1) {
            convertView.setBackgroundResource(R.drawable.shape_record_bottom);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F7F8FA"));
        }

        return convertView;
    }

    /**
     * 为你推荐
     */
    private void recommendedForYou(final String app_code, boolean isLogin, final ClockinDetailModel.ChildDataBean model) {
        // Looks up the network ability from the gateway and asks it for the sub-app named by
        // app_code. The result arrives on the callback, and only a non-null model leads to
        // startH5App.
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay
                .getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);

        String url = "/ilink-version/bus/getSubAppInfo";
        String cookiekey = "YOUR_APP_KEY";

        netServiceAbility.getRecommendedForYou(mContext, url, cookiekey, app_code, isLogin,
                new RecommendForYouCallBack() {
                    @Override
                    public void doSuccess(H5AppModel h5AppModel) {
                        // A null model and a failed request both show the same single-button
                        // dialog and open nothing.
                        if (h5AppModel == null) {
                            DialogComponent.setDialogCustomSingle( mContext, "无权限访问","确认", null );
                            return;
                        }
                        // Records the app as last clicked before its jump_url is altered.
                        CommonRequestCenter.setLastClickAppList(mContext, h5AppModel.getApp_code(), false);
                        if (TextUtils.equals(h5AppModel.getApp_code(), "fillcard")) {
                            try {
                                String jump_url = h5AppModel.getJump_url();
                                // The date part is the child name up to its first "(": for a name
                                // "abc (上午)" date_time is "abc". A name without "(" makes indexOf
                                // return -1 so substring throws, as a null name does too. The
                                // catch then leaves jump_url unchanged and the app still starts.
                                String date_time = model.getChildName().substring(0, model.getChildName().indexOf("(")).trim();

                                int work_type;
                                // work_type is 1 when the name has 上午 or the content has 上班,
                                // otherwise 2 for 下午 or 下班, otherwise 0. The first test wins, so a
                                // name with 上午 and content with 下班 gives 1.
                                if ((model.getChildName() != null && model.getChildName().contains("上午"))
                                        || (model.getChildContent() != null && model.getChildContent().contains("上班"))) {
                                    work_type = 1;
                                } else if ((model.getChildName() != null && model.getChildName().contains("下午"))
                                        || (model.getChildContent() != null && model.getChildContent().contains("下班"))) {
                                    work_type = 2;
                                } else {
                                    work_type = 0;
                                }
                                // The parameters are appended after "&": jump_url "u?a=1" with the
                                // example above becomes "u?a=1&date_time=abc&work_type=1".
                                h5AppModel.setJump_url(String.format("%s&date_time=%s&work_type=%s", jump_url, date_time, String.valueOf(work_type)));
                            } catch (Exception e) {
                            }
                        }
                        startH5App(h5AppModel);
                    }

                    @Override
                    public void doFail(String msg) {
                        DialogComponent.setDialogCustomSingle( mContext, "无权限访问","确认", null );
                    }
                });
    }

    /**
     * 普通显示的item
     */
    private void showNormalItem(View view) {
        // Each show* helper sets tv_info, tv_button and ll_content, so one call decides all three
        // for a recycled row.
        mViewHolder.setVisibility(view, R.id.tv_info, View.VISIBLE);
        mViewHolder.setVisibility(view, R.id.tv_button, View.GONE);
        mViewHolder.setVisibility(view, R.id.ll_content, View.GONE);
    }

    /**
     * 出勤班次和调休，加班，显示的item
     */
    private void showTitleAndContent(View view) {
        mViewHolder.setVisibility(view, R.id.tv_info, View.GONE);
        mViewHolder.setVisibility(view, R.id.tv_button, View.GONE);
        mViewHolder.setVisibility(view, R.id.ll_content, View.VISIBLE);
    }

    /**
     * 旷工和缺卡显示的item
     */
    private void showButton(View view) {
        mViewHolder.setVisibility(view, R.id.tv_info, View.GONE);
        mViewHolder.setVisibility(view, R.id.tv_button, View.VISIBLE);
        mViewHolder.setVisibility(view, R.id.ll_content, View.GONE);
    }

    /**
     * 迟到和早退显示的item
     */
    private void showContentAndButton(View view) {
        mViewHolder.setVisibility(view, R.id.tv_info, View.GONE);
        mViewHolder.setVisibility(view, R.id.tv_button, View.VISIBLE);
        mViewHolder.setVisibility(view, R.id.ll_content, View.VISIBLE);
    }

    /**
     * 外勤显示的item
     */
    private void showWorkDone(View view) {
        mViewHolder.setVisibility(view, R.id.ll_content, View.VISIBLE);
        mViewHolder.setVisibility(view, R.id.iv_location, View.VISIBLE);
        mViewHolder.setVisibility(view, R.id.tv_button, View.GONE);
        mViewHolder.setVisibility(view, R.id.tv_info, View.GONE);
    }

    /**
     * child是否可点击
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        ClockinDetailModel model = mExpandableModeList.get(groupPosition);
        ClockinDetailModel.ChildDataBean bean = model.getChildData().get(childPosition);

        // Children of 迟到, 早退, 缺卡 and 旷工 are not selectable; children of every other group return
        // true.
        if (!TextUtils.equals(model.getGroupName(), "迟到")
                && !TextUtils.equals(model.getGroupName(), "早退")
                && !TextUtils.equals(model.getGroupName(), "缺卡")
                && !TextUtils.equals(model.getGroupName(), "旷工")) {
            return true;
        }

        return false;
    }

    /**
     * Only the reference is replaced; the list shows the new data after notifyDataSetChanged is
     * called.
     */
    public void setExpandableModeList(List<ClockinDetailModel> expandableModeList) {
        mExpandableModeList = expandableModeList;
    }

    private void startH5App(H5AppModel applicationInfoModel) {

        Intent intent = new Intent(mContext, WebPageActivityEx.class);

        String classname = applicationInfoModel.getTransfer_type( );

        String url = "file://" + null;
        intent.putExtra("url", url);

        // Every extra besides url comes from the fetched model, including a jump_url that may
        // carry the added date_time and work_type for fillcard.
        intent.putExtra("visibility", true);
        intent.putExtra("appcode", applicationInfoModel.getApp_code( ));
        intent.putExtra("appname", applicationInfoModel.getApp_name( ));
        intent.putExtra("transfer", classname);
        intent.putExtra("cookiekey", applicationInfoModel.getCookiekey( ));
        intent.putExtra("domainame", applicationInfoModel.getDomainname( ));
        intent.putExtra("jump_url", applicationInfoModel.getJump_url( ));
        intent.putExtra("showTitle", applicationInfoModel.getEnable_nav_bar( ));

        mContext.startActivity(intent);
    }

}

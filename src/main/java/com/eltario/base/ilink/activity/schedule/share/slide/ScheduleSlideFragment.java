/*
 * Drives the schedule side drawer. It lets the user switch between list, day and month calendar
 * views, turn their own schedule on or off, and choose which people who share calendars with them
 * are shown. View choices go to a ScheduleShareViewModel scoped to the host activity, and a sticky
 * ScheduleSlideDrawerEvent is posted with each one. Person choices are stored through
 * ScheduleShareUtil as a string array of colour slots: "=" marks a free slot, and any other entry
 * is a user code whose index is that person's colour index. updateSenderList rebuilds the sender
 * list from a server query and reconciles the slot array against it, while the unsubscribe and
 * toggle handlers edit the same list and array, save the array and post ShareColorSelectEvent.
 * initListener and initData rely on the views, adapter and context that initView sets up.
 */
package com.eltario.base.ilink.activity.schedule.share.slide;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.share.activity.ShareSettingActivity;
import com.eltario.base.ilink.activity.schedule.share.adapter.ShareSenderListAdapter;
import com.eltario.base.ilink.activity.schedule.share.entity.ShareSenderEntity;
import com.eltario.base.ilink.activity.schedule.share.event.MyColorSelectEvent;
import com.eltario.base.ilink.activity.schedule.share.event.ScheduleSlideDrawerEvent;
import com.eltario.base.ilink.activity.schedule.share.event.ShareColorSelectEvent;
import com.eltario.base.ilink.activity.schedule.share.event.UpdateShareSourceEvent;
import com.eltario.base.ilink.activity.schedule.share.util.ScheduleShareUtil;
import com.eltario.base.ilink.activity.schedule.share.view.CircleSelectView;
import com.eltario.base.ilink.activity.schedule.share.vm.ScheduleShareViewModel;
import com.eltario.base.ilink.activity.user.activity.CalendarSettingsActivity;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareFromCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareFromPersonEntity;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 日程侧滑页
 */
public class ScheduleSlideFragment extends DPBaseFragment {
    private static final String TAG = "ScheduleSlideFragment";
    /**
     * View-state codes passed to switchCalendarView and stored in the shared view model; a value
     * outside these three matches no branch but is still posted and stored.
     */
    public static final int VIEW_STATE_LIST = 1;
    public static final int VIEW_STATE_DAY = 2;
    public static final int VIEW_STATE_MONTH = 3;
    private ImageView iv_day_icon, iv_month_icon, iv_list_icon;
    private TextView tv_day_name, tv_month_name, tv_list_name;
    private ImageView iv_day_selected, iv_month_selected, iv_list_selected;
    private LinearLayout btn_switch_day_view, btn_switch_month_view, btn_switch_list_view;
    private CircleSelectView iv_schedule_mine_select;
    private TextView tv_name_mine;
    private LinearLayout ll_share;
    private RecyclerView recycler_view_share_sender;
    /**
     * Set in initView to the host activity and then used for stored settings, service calls and
     * toasts, so it is only valid once initView has run.
     */
    private Context context;
    private ShareSenderListAdapter shareSenderListAdapter;
    /**
     * Never reassigned: cleared, refilled and trimmed in place, with notifyDataSetChanged called
     * after every change so the rows are redrawn.
     */
    private final List<ShareSenderEntity> senderEntityList = new ArrayList<>();
    private ScheduleShareViewModel scheduleShareViewModel;
    private boolean scheduleMineSelected;   // 我是否被勾选
    private RelativeLayout btn_to_calendar_settings;

    private ImageView ivArrow;
    /**
     * Starts true; each tap on the arrow flips it and shows or hides the sender list to match.
     */
    private Boolean senderListVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_slide;
    }

    /**
     * The update event can arrive sticky, so its stored copy is removed first to handle each
     * result once. The list is refetched only when the event reports success.
     */
    @Override
    protected void onNextNew(BaseEvent event) {
        super.onNextNew(event);
        if (event instanceof UpdateShareSourceEvent) {
            RxBus.getInstance().removeStickyEvent(UpdateShareSourceEvent.class);
            boolean isSuccess = ((UpdateShareSourceEvent) event).isSuccess;
            if (isSuccess) {
                updateSenderList();
            }
        }
    }

    @Override
    protected void initView() {
        // Scoped to the activity rather than this fragment, so every component that asks the
        // activity for this view model gets the same instance and sees the view state chosen here.
        scheduleShareViewModel = ViewModelProviders.of(getActivity()).get(ScheduleShareViewModel.class);
        context = getActivity();
        iv_day_icon = mBaseView.findViewById(R.id.iv_day_icon);
        tv_day_name = mBaseView.findViewById(R.id.tv_day_name);
        iv_day_selected = mBaseView.findViewById(R.id.iv_day_selected);
        btn_switch_day_view = mBaseView.findViewById(R.id.btn_switch_day_view);
        iv_month_icon = mBaseView.findViewById(R.id.iv_month_icon);
        tv_month_name = mBaseView.findViewById(R.id.tv_month_name);
        iv_month_selected = mBaseView.findViewById(R.id.iv_month_selected);
        btn_switch_month_view = mBaseView.findViewById(R.id.btn_switch_month_view);
        iv_list_icon = mBaseView.findViewById(R.id.iv_list_icon);
        tv_list_name = mBaseView.findViewById(R.id.tv_list_name);
        iv_list_selected = mBaseView.findViewById(R.id.iv_list_selected);
        btn_switch_list_view = mBaseView.findViewById(R.id.btn_switch_list_view);
        iv_schedule_mine_select = mBaseView.findViewById(R.id.iv_schedule_mine_select);
        ll_share = mBaseView.findViewById(R.id.ll_share);
        tv_name_mine = mBaseView.findViewById(R.id.tv_name_mine);
        recycler_view_share_sender = mBaseView.findViewById(R.id.recycler_view_share_sender);
        btn_to_calendar_settings = mBaseView.findViewById(R.id.rl_calendar_settings);
        ivArrow = mBaseView.findViewById(R.id.iv_arrow_schedule_share_slide);

        //设置默认视图状态
        switchCalendarView(VIEW_STATE_LIST);
        // The adapter is built over the list while it is still empty; rows appear once
        // updateSenderList fills it from the server.
        shareSenderListAdapter = new ShareSenderListAdapter(R.layout.item_schedule_share_sender, senderEntityList);
        recycler_view_share_sender.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view_share_sender.setAdapter(shareSenderListAdapter);

        //读取我是否被勾选
        scheduleMineSelected = ScheduleShareUtil.getSelectMine(context);
        //更新被勾选视图
        updateScheduleMineSelectView();
    }

    @Override
    protected void initListener() {
        // A tap on the entry that is already chosen still runs the whole switch, so the drawer
        // event and the view-model update are posted again.
        btn_switch_day_view.setOnClickListener(view -> switchCalendarView(VIEW_STATE_DAY));
        btn_switch_list_view.setOnClickListener(view -> switchCalendarView(VIEW_STATE_LIST));
        btn_switch_month_view.setOnClickListener(view -> switchCalendarView(VIEW_STATE_MONTH));
        iv_schedule_mine_select.setOnClickListener(view -> switchScheduleMineSelect());
        ll_share.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ShareSettingActivity.class);
            Objects.requireNonNull(getActivity()).startActivity(intent);
        });
        // Both row callbacks lead to handlers below that change the shared colour-slot array as
        // well as the row itself.
        shareSenderListAdapter.setOnItemOperationListener(new ShareSenderListAdapter.OnItemOperationListener() {
            @Override
            public void onUnsubscribe(ShareSenderEntity item) {
                doOnItemUnsubscribe(item);
            }

            @Override
            public void onSwitchSelectable(ShareSenderEntity item) {
                doOnItemSwitchSelectable(item);
            }
        });
        btn_to_calendar_settings.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CalendarSettingsActivity.class);
            Objects.requireNonNull(getActivity()).startActivity(intent);
        });
        ivArrow.setOnClickListener(view->{
            switchListVisible();
        });
    }

    @Override
    protected void initData() {
        // The signed-in user's name labels the own-schedule row; the sender list is then requested
        // and filled asynchronously.
        tv_name_mine.setText(UserData.getInstance().getUserName(getActivity()));
        updateSenderList();
    }

    /**
     * 切换日程视图，页面展示时/点击操作后 会触发。
     */
    private void switchCalendarView(int state) {
        // Each branch highlights exactly one of the three entries: accent colour and full opacity
        // on its name, the checked icon and a visible marker. The other two get black text at 0.85
        // alpha, the normal icon and an INVISIBLE marker, which keeps its space so the row layout
        // does not shift.
        switch (state) {
            case VIEW_STATE_LIST:
                tv_list_name.setTextColor(getResources().getColor(R.color.protocol_color, getResources().newTheme()));
                tv_day_name.setTextColor(getResources().getColor(R.color.black));
                tv_month_name.setTextColor(getResources().getColor(R.color.black));

                tv_list_name.setAlpha(1f);
                tv_day_name.setAlpha(0.85f);
                tv_month_name.setAlpha(0.85f);

                iv_list_icon.setImageResource(R.mipmap.icon_richeng_liebiao_checked);
                iv_day_icon.setImageResource(R.mipmap.icon_richeng_ri_normal);
                iv_month_icon.setImageResource(R.mipmap.icon_richeng_yue_normal);

                iv_list_selected.setVisibility(View.VISIBLE);
                iv_day_selected.setVisibility(View.INVISIBLE);
                iv_month_selected.setVisibility(View.INVISIBLE);
                break;
            case VIEW_STATE_DAY:
                tv_list_name.setTextColor(getResources().getColor(R.color.black));
                tv_day_name.setTextColor(getResources().getColor(R.color.protocol_color, getResources().newTheme()));
                tv_month_name.setTextColor(getResources().getColor(R.color.black));


                tv_day_name.setAlpha(1f);
                tv_list_name.setAlpha(0.85f);
                tv_month_name.setAlpha(0.85f);

                iv_list_icon.setImageResource(R.mipmap.icon_richeng_liebiao_normal);
                iv_day_icon.setImageResource(R.mipmap.icon_richeng_ri_checked);
                iv_month_icon.setImageResource(R.mipmap.icon_richeng_yue_normal);


                iv_list_selected.setVisibility(View.INVISIBLE);
                iv_day_selected.setVisibility(View.VISIBLE);
                iv_month_selected.setVisibility(View.INVISIBLE);
                break;
            case VIEW_STATE_MONTH:
                tv_list_name.setTextColor(getResources().getColor(R.color.black));
                tv_day_name.setTextColor(getResources().getColor(R.color.black));
                tv_month_name.setTextColor(getResources().getColor(R.color.protocol_color, getResources().newTheme()));

                tv_month_name.setAlpha(1f);
                tv_list_name.setAlpha(0.85f);
                tv_day_name.setAlpha(0.85f);

                iv_list_icon.setImageResource(R.mipmap.icon_richeng_liebiao_normal);
                iv_day_icon.setImageResource(R.mipmap.icon_richeng_ri_normal);
                iv_month_icon.setImageResource(R.mipmap.icon_richeng_yue_checked);

                iv_list_selected.setVisibility(View.INVISIBLE);
                iv_day_selected.setVisibility(View.INVISIBLE);
                iv_month_selected.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch for every state, including the default set in initView, so the
        // drawer event and the view-model state are published each time a view is chosen.
        RxBus.getInstance().postSticky(new ScheduleSlideDrawerEvent(false));
        scheduleShareViewModel.setScheduleViewState(state);
    }

    /**
     * 切换我的勾选状态
     */
    private void switchScheduleMineSelect() {
        // Flip, save, broadcast, then redraw: the flag is stored before the sticky
        // MyColorSelectEvent goes out, so anything that reads the stored flag after the event gets
        // the new value.
        scheduleMineSelected = !scheduleMineSelected;
        ScheduleShareUtil.setSelectMine(context, scheduleMineSelected);
        //放个消息改颜色状态
        RxBus.getInstance().postSticky(new MyColorSelectEvent(scheduleMineSelected));
        updateScheduleMineSelectView();
    }

    /**
     * Redraws the own-schedule circle from the cached flag, passing one fixed argument set when
     * selected and another ending in false when not.
     */
    private void updateScheduleMineSelectView() {
        if (scheduleMineSelected) {
            iv_schedule_mine_select.setColor(2472046, 255, true);
        } else {
            iv_schedule_mine_select.setColor(0, 255, false);
        }
    }

    /**
     * 单项操作：退订人日程
     */
    private void doOnItemUnsubscribe(ShareSenderEntity item) {
        // Asks for confirmation first; only the confirm button calls deleteSharePerson with the
        // item's share id. Cancel and a failed request change neither the list nor the colour
        // slots.
        DialogComponent.setDialogCustomDoubleMulti(getActivity(), "确定要退订？", "退订后将不再关注该用户的日程", false,
                "取消", "退订", new DialogComponent.CallBackDoubleMultiButton() {

                    @Override
                    public void doConfirm(String content) {
                        ((ScheduleAbility) AbilityGateWay.getInstance().getAbility
                                (AbilityAbscractModuleConstants.SCHEDULE))
                                .deleteSharePerson(context, true, item.getShareId(), new BaseCallBack() {
                                    @Override
                                    public void doSuccess(String reponse) {
                                        // On success the person's colour slot, if they hold one,
                                        // is released: the first slot with their user code is
                                        // reset to "=", then the array is saved and
                                        // ShareColorSelectEvent is posted. Example: slots [a, =,
                                        // b] and unsubscribing b gives [a, =, =]. If they hold no
                                        // slot, nothing is saved or posted.
                                        String[] colorArr = ScheduleShareUtil.getColorArr(context);
                                        boolean isResetColor = false;
                                        for (int i = 0; i < colorArr.length; i++) {
                                            String code = colorArr[i];
                                            if (code.equals(item.getUserCode())) {
                                                isResetColor = true;
                                                colorArr[i] = "=";
                                                break;
                                            }
                                        }
                                        if (isResetColor) {
                                            // 更新颜色列表
                                            ScheduleShareUtil.setColorList(context, colorArr);
                                            RxBus.getInstance().postSticky(new ShareColorSelectEvent(true));

                                        }
                                        Toast.makeText(context, "退订成功", Toast.LENGTH_SHORT).show();
                                        // The row is dropped from the local list instead of
                                        // querying the server again.
                                        senderEntityList.remove(item);
                                        shareSenderListAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void doFailed(String errMsg) {

                                    }
                                });
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    /**
     * 单项操作：切换人日程显示或不显示。
     * 更新ScheduleShareUtil中缓存的颜色数组：
     * -取消显示时，将其槽位置为=；
     * -切换成显示时，找空闲槽位，写入code；
     * 然后保存数组并抛出事件。
     */
    private void doOnItemSwitchSelectable(ShareSenderEntity item) {
        // Selecting takes the lowest-index "=" slot. For example, with slots [a, =, =] a new code
        // c goes to index 1 and the item's colour index becomes 1, giving [a, c, =].
        String[] colorArr = ScheduleShareUtil.getColorArr(context);
        if (!item.isSelected()) {
            int cnt = colorArr.length;
            for (int i = 0; i < cnt; i++) {
                String code = colorArr[i];
                if (code.equals("=")) {
                    //插入空位
                    colorArr[i] = item.getUserCode();
                    item.setSelected(true);
                    item.setSelectedColor(i);
                    break;
                }
                // Reached only when the last slot is also taken, which means the scan found no "="
                // slot; the item stays unselected.
                if (i == cnt - 1) {
                    //未成功添加
                    Toast.makeText(getActivity(), "最多查看10个共享日历", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Deselecting frees the slot held in the item's selectedColor. That index is set
            // either by the selecting branch above or by updateSenderList to the slot where the
            // item's code sits.
            colorArr[item.getSelectedColor()] = "=";
            item.setSelected(false);
        }
        // Saving and broadcasting happen on every path, including when no free slot was found and
        // the array is unchanged.
        shareSenderListAdapter.notifyDataSetChanged();
        ScheduleShareUtil.setColorList(context, colorArr);
        RxBus.getInstance().postSticky(new ShareColorSelectEvent(true));
        Log.d(TAG, "onSwitchSelectable: " + Arrays.toString(colorArr));
    }


    /**
     * 查询共享日程给我的人，更新senderEntityList，
     * 并将本地颜色缓存数组与senderEntityList中的code对齐。
     */
    private void updateSenderList() {
        ((ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants
                .SCHEDULE))
                .queryOriginSharePerson(getActivity(), false, new QueryShareFromCallback() {
                    // Only the list overload below acts on the result; a plain-string success and
                    // a failure both leave the current list and slots as they are.
                    @Override
                    public void doSuccess(String response) {

                    }

                    @Override
                    public void doSuccess(List<ShareFromPersonEntity> response) {
                        // Every row is rebuilt unselected with colour 0, so a person's selection
                        // survives a refetch only through the stored slot array checked next.
                        senderEntityList.clear();
                        //1. 更新senderEntityList，展示更新
                        for (ShareFromPersonEntity shareFromPersonEntity : response) {
                            ShareSenderEntity shareSenderEntity = new ShareSenderEntity();
                            shareSenderEntity.setSelected(false);
                            shareSenderEntity.setSelectedColor(0);
                            shareSenderEntity.setUserCode(shareFromPersonEntity.getPerson_code());
                            shareSenderEntity.setUserName(shareFromPersonEntity.getPerson_name());
                            shareSenderEntity.setShareId(shareFromPersonEntity.getShare_id());
                            shareSenderEntity.setSharePerms(shareFromPersonEntity.getShare_role());
                            senderEntityList.add(shareSenderEntity);
                        }
                        //2.本地颜色缓存数组剔除不存在的code，对齐本地代码。
                        String[] colorArr = ScheduleShareUtil.getColorArr(context);
                        // Reconciles slots with the fresh list. Each taken slot whose code matches
                        // a sender marks that sender selected with the slot index as its colour; a
                        // code with no matching sender is cleared to "=". Example: slots [a, =, z]
                        // with senders a and b leave a selected with colour 0, b unselected, and
                        // slots [a, =, =].
                        for (int i = 0; i < colorArr.length; i++) {
                            //取值，判断是否属于senderEntityList这个集合中的一员
                            String code = colorArr[i];
                            if (!code.equals("=")) {
                                boolean codeHasValidFromCloud = false;
                                for (ShareSenderEntity shareSenderEntity :
                                        senderEntityList) {
                                    if (shareSenderEntity.getUserCode().equals(code)) {
                                        shareSenderEntity.setSelected(true);
                                        shareSenderEntity.setSelectedColor(i);
                                        codeHasValidFromCloud = true;
                                        break;
                                    }
                                }
                                if (!codeHasValidFromCloud) {
                                    colorArr[i] = "=";
                                }
                            }
                        }

                        // The reconciled array is saved and the event posted even when no slot
                        // changed.
                        ScheduleShareUtil.setColorList(context, colorArr);
                        shareSenderListAdapter.notifyDataSetChanged();
                        RxBus.getInstance().postSticky(new ShareColorSelectEvent(true));
                    }

                    @Override
                    public void doFailed(String errMsg) {

                    }
                });

    }

    /**
     * 下拉列表收缩隐藏
     */
    private void switchListVisible() {
        // GONE rather than INVISIBLE, so the collapsed list gives up its space; the arrow icon
        // follows the same flag.
        senderListVisible = !senderListVisible;
        recycler_view_share_sender.setVisibility(senderListVisible? View.VISIBLE:View.GONE);
        ivArrow.setImageResource(senderListVisible?R.mipmap.icon_putitaway:R.mipmap.icon_spreadout);
    }
}

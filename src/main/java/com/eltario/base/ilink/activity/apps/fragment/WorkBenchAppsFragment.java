/*
 * Shows the workbench with a title bar that carries the current company's logo and name, and hosts
 * a WorkBenchFragment below it. The user can switch tenant from two places: a dropdown
 * RecyclerView of the org entries covered by a mantle overlay, or a TopRightMenu popup. A switch
 * stores the new tenant code in UserData, posts RxBus events and reports the change to the server.
 * On success, refuse redraws the title and re-runs the child's onResume with
 * WorkBenchFragment.isFresh set. The isShow flag, changed only by setSelectAndArrow, links the
 * dropdown, the mantle and the arrow icon.
 */
package com.eltario.base.ilink.activity.apps.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.event.WorkBenchFreshEvent;
import com.eltario.base.ilink.activity.home.slide.FreshCurrentTanentCodeEvent;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoClassifyAdapter;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoClassifyDataModel;
import com.eltario.base.ilink.activity.todocenter.event.FreshTodoNumEvent;
import com.eltario.base.ilink.workbench.RequestCenter;
import com.eltario.base.ilink.workbench.activity.EditCardActivity;
import com.eltario.base.ilink.workbench.core.CardsManager;
import com.eltario.base.ilink.workbench.fragment.WorkBenchFragment;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.WorkBenchTodoListFreshEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.bubble.MenuItem;
import com.eltario.baseabilitysdk.view.bubble.TopRightMenu;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台
 */
public class WorkBenchAppsFragment extends DPBaseFragment {

    /**
     * 选中得筛选分类
     */
    public static String selectedClassify = "";

    /**
     * A new menu is built on every showTopRightMenu call.
     */
    private TopRightMenu mTopRightMenu;

    /**
     * Created in initView. onHiddenChanged uses it without a null check, so initView must run
     * before the fragment is hidden or shown.
     */
    private WorkBenchFragment mWorkBenchFragment;

    //分类状态是否展开
    private boolean isShow = false;

    /**
     * Company logo in the title bar. setTitleBar does nothing while this is still null, which is
     * the case before initView.
     */
    private ImageView iv;
    private LinearLayout mycompany;
    /**
     * Shows the spread-out icon while the list is collapsed and the shrink icon while it is
     * expanded.
     */
    private ImageView arrow;
    /**
     * The tenant list. It is visible only between an expanding and a collapsing call to
     * setSelectAndArrow.
     */
    private RecyclerView classify;
    private TodoClassifyAdapter todoClassifyAdapter;
    /**
     * Holds one entry per non-null org, in the same order that getTenantCodeAt counts them, so
     * adapter positions map to tenant codes.
     */
    private List<TodoClassifyDataModel> classifyData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before delegating so the base view is created without its own title bar.
        ALLOW_TITLEBAR_SHOW = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        mycompany = mBaseView.findViewById(R.id.mycompany);
        iv = (ImageView) mBaseView.findViewById(R.id.left_title_img1);

        arrow = mBaseView.findViewById(R.id.arrow);
        classify = mBaseView.findViewById(R.id.classify);

        //判断是否有多个租户
        if (UserData.getInstance().getOrg_hierarchy_data(getActivity()) != null && UserData.getInstance().getOrg_hierarchy_data(getActivity()).size() > 1) {
            // The spread-out arrow is set only when there is more than one tenant. With one tenant
            // or none, the arrow keeps its layout background.
            arrow.setBackground(getResources().getDrawable(R.mipmap.icon_spreadout_black));
        }

        // Called after iv is found, because setTitleBar returns early while iv is null.
        setTitleBar();
        //显示工作台界面
        mWorkBenchFragment = new WorkBenchFragment();
        showFragment(R.id.fl_applist_container, mWorkBenchFragment);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initListener() {
        ImageView view = (ImageView) mBaseView.findViewById(R.id.iv_titlebar_right1);
        view.setImageResource(R.mipmap.icon_setting);

        // Opens the Unicorn customer-service screen with a ConsultSource that carries a greeting
        // prompt.
        mBaseView.findViewById(R.id.robot_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultSource source = new ConsultSource(null, "自定义入口", null);
                source.prompt = "小舟同学连接成功!";
                Unicorn.openServiceActivity(getContext(), "智能助手", source);
            }
        });

        // The extend button and the settings icon both log the same behaviour event and open
        // EditCardActivity. Only the icon's click is filtered by isFastDoubleClick.
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BehaviorRequestCenter.getInstance(getActivity());
                BehaviorRequestCenter.collectAcion("event_workspace_open_cardsetting");
                jumpToActivity(EditCardActivity.class);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    BehaviorRequestCenter.getInstance(getActivity());
                    BehaviorRequestCenter.collectAcion("event_workspace_open_cardsetting");
                    jumpToActivity(EditCardActivity.class);
                }
            }
        });

        onTitleTextButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the current state makes this a toggle: shown becomes hidden and hidden
                // becomes shown.
                setSelectAndArrow(isShow);
            }
        });

        mycompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This area toggles the list when at least one org exists, while the arrow icon
                // only appears for more than one.
                if (UserData.getInstance().getOrg_hierarchy_data(getActivity()) != null && UserData.getInstance().getOrg_hierarchy_data(getActivity()).size() >= 1) {
                    setSelectAndArrow(isShow);
                }
            }
        });

        mBaseView.findViewById(R.id.mantle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mantle is visible only while the list is open, so passing true always
                // collapses it.
                setSelectAndArrow(true);
            }
        });
    }

    /**
     * The argument means "the list is shown now": true hides the list and mantle and sets the
     * spread-out arrow, false shows them with the shrink arrow. Example: isShow false, title
     * tapped, call with false, list shown, field becomes true. Mantle tapped, call with true, list
     * hidden, field becomes false.
     */
    public void setSelectAndArrow(boolean isShow) {
        if (isShow) {
            classify.setVisibility(View.GONE);
            mBaseView.findViewById(R.id.mantle).setVisibility(View.GONE);
            arrow.setBackground(getResources().getDrawable(R.mipmap.icon_spreadout_black));
        } else {
            classify.setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.mantle).setVisibility(View.VISIBLE);
            arrow.setBackground(getResources().getDrawable(R.mipmap.icon_shrink_black));
        }
        // Flips the field whatever the argument, so callers must pass the current state to keep it
        // in step with the view.
        this.isShow = !this.isShow;
    }

    @Override
    protected void initData() {

        // Without org data no adapter is attached, and the list stays empty.
        if (UserData.getInstance().getOrg_hierarchy_data(getActivity()) == null) {
            return;
        }
        for (OrgInfoModel item : UserData.getInstance().getOrg_hierarchy_data(getActivity())) {
            //租户为null不添加到集合中
            if (item == null) {
                continue;
            }
            // Marks as selected the entry whose tenant code equals the stored current one.
            if (UserData.getInstance().getCurrentTanentCode(getActivity()).equals(item.getTenantCode())) {
                classifyData.add(new TodoClassifyDataModel("", item.getLogo_url(), item.getCompany_name(), true));
            } else {
                classifyData.add(new TodoClassifyDataModel("", item.getLogo_url(), item.getCompany_name(), false));
            }
        }

        todoClassifyAdapter = new TodoClassifyAdapter(getActivity(), R.layout.item_todo_classify, classifyData);
        classify.setLayoutManager(new LinearLayoutManager(getActivity()));
        classify.setAdapter(todoClassifyAdapter);
        todoClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tenant by adapter position among the non-null org entries, matching
                // the entries added above.
                UserData.getInstance().setCurrentTanentCode(getActivity(), getTenantCodeAt(position));
                // Stores the code and posts both refresh events before the server call, so
                // listeners react whatever the report's outcome.
                RxBus.getInstance().postSticky(new FreshCurrentTanentCodeEvent(true));
                RxBus.getInstance().postSticky(new FreshTodoNumEvent(true));

                RequestCenter.reportChangeTenant(getActivity(), new BaseIntnetCallBack<Void>() {
                    @Override
                    public void doSuccess(String response) {
                        // Only a successful report redraws the title and reloads the child. A
                        // failure shows a toast with the server message.
                        refuse();
                    }

                    @Override
                    public void doSuccessData(List<Void> list) {

                    }

                    @Override
                    public void doFailed(String message) {
                        ToastComponent.info(getActivity(), getString(R.string.toast_do_fail) +message);
                    }
                });

                //设置选中状态
                for (TodoClassifyDataModel item : classifyData) {
                    item.setSelected(false);
                }
                classifyData.get(position).setSelected(true);
                todoClassifyAdapter.notifyDataSetChanged();

                //收起分类列表
                setSelectAndArrow(true);
            }
        });

    }



    @Override
    public void onResume() {
        // isVisiable starts false and changes only in onHiddenChanged, so a resume before any hide
        // or show leaves location off.
        if (mWorkBenchFragment != null && isVisiable) {
            mWorkBenchFragment.startLocation();
        }
        // Posted on every resume; onNextNew consumes it and refreshes the to-do card.
        RxBus.getInstance().postSticky(new WorkBenchTodoListFreshEvent(true));
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWorkBenchFragment != null) {
            mWorkBenchFragment.stopLocation();
        }
        super.onPause();
    }

    /**
     * Tracks the last hidden state reported by onHiddenChanged, and decides whether onResume
     * restarts location.
     */
    private boolean isVisiable = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Location runs only while this fragment is shown and stops when it is hidden or
            // paused.
            mWorkBenchFragment.startLocation();
            isVisiable = true;
        } else {
            mWorkBenchFragment.stopLocation();
            isVisiable = false;
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Redraws the title, raises the static isFresh flag, then calls the child's onResume directly
     * so it reloads for the new tenant. initListener runs again to re-attach the click handlers.
     */
    public void refuse() {
        setTitleBar();//              刷新title

        if (mWorkBenchFragment == null) {
            return;
        }
        WorkBenchFragment.isFresh = true;
        mWorkBenchFragment.onResume();
        initListener();
    }

    /**
     * 设置titlebar
     */
    public void setTitleBar() {

        if (iv == null) {
            return;
        }
        iv.setVisibility(View.VISIBLE);
        // Loads the company image URL through Glide when it is non-empty, otherwise shows the app
        // icon.
        if (!TextUtils.isEmpty(UserData.getInstance().getCompany_img(getActivity()))) {
            Glide.with(getActivity()).load(UserData.getInstance().getCompany_img(getActivity())).into(iv);
        } else {
            iv.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.app_icon));
        }

        TextView view = (TextView) mBaseView.findViewById(R.id.tv_titlebar_title1);
        // Falls back to the app name when no company name is stored.
        if (StringUtils.isEmpty(UserData.getInstance().getCompany_name(getActivity()))) {
            view.setText(getActivity().getString(R.string.app_name));
        } else {
            view.setText(UserData.getInstance().getCompany_name(getActivity()));
        }
    }

    /**
     * Counts only non-null orgs, the same skip rule used to build the list and the menu. Example:
     * [A, null, B] with position 1 skips the null and returns B's code. A position past the last
     * entry returns null.
     */
    private String getTenantCodeAt(int position) {
        int index = 0;
        for (OrgInfoModel item : UserData.getInstance().getOrg_hierarchy_data(getActivity())) {
            if (item == null) {
                continue;
            }
            if (index++ == position) {
                return item.getTenantCode();
            }
        }
        return null;
    }

    @Override
    protected void onNextNew(BaseEvent event) {

        if (event instanceof WorkBenchFreshEvent) {
            // The sticky event is removed before acting on it, so it is not delivered again to
            // later subscribers.
            RxBus.getInstance().removeStickyEvent(WorkBenchFreshEvent.class);
            refuse();
        }

        //待办事项刷新
        if (event instanceof WorkBenchTodoListFreshEvent) {
            RxBus.getInstance().removeStickyEvent(WorkBenchTodoListFreshEvent.class);
            if (((WorkBenchTodoListFreshEvent) event).isSuccess()) {
                // Refreshes only the card keyed MYTODOLIST_MODEL, and only when the event reports
                // success and a CardsManager exists.
                if (CardsManager.getCardsManager() != null) {
                    CardsManager.getCardsManager().freshByCard("MYTODOLIST_MODEL", true);
                }
            }
        }
    }


    /**
     * 显示右上角 menu
     */
    public void showTopRightMenu() {
        mTopRightMenu = new TopRightMenu(getActivity(), 2);
        // Dismissing the popup resets the arrow to its collapsed icon.
        mTopRightMenu.setDismissListener(new TopRightMenu.DismissListener() {
            @Override
            public void onDismiss() {
                arrow.setBackground(getResources().getDrawable(R.mipmap.icon_spreadout_black));
            }
        });

        List<MenuItem> menuItems = new ArrayList<>();
        if (UserData.getInstance().getOrg_hierarchy_data(getActivity()) == null) {
            return;
        }
        // Builds menu items with the same null-skipping and current-tenant marking as initData, so
        // menu positions match getTenantCodeAt.
        for (OrgInfoModel item : UserData.getInstance().getOrg_hierarchy_data(getActivity())) {
            //租户为null不添加到集合中
            if (item == null) {
                continue;
            }
            if (UserData.getInstance().getCurrentTanentCode(getActivity()).equals(item.getTenantCode())) {
                menuItems.add(new MenuItem(item.getLogo_url(), item.getCompany_name(), true));
            } else {
                menuItems.add(new MenuItem(item.getLogo_url(), item.getCompany_name(), false));
            }
        }

        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth;
        if (display != null) {
            screenWidth = display.getWidth();
        }
        // The popup takes the full width and wraps its height, and is anchored below the title bar
        // view.
        mTopRightMenu
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showIcon(true)
                .showDivider(true) // 设置是否显示分隔条
                .dimBackground(true) // 是否半透明
                .needAnimationStyle(false)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        //调用租户切换接口
                        UserData.getInstance().setCurrentTanentCode(getActivity(), getTenantCodeAt(position));
                        RxBus.getInstance().postSticky(new FreshCurrentTanentCodeEvent(true));

                        RequestCenter.reportChangeTenant(getActivity(), new BaseIntnetCallBack<Void>() {
                            @Override
                            public void doSuccess(String response) {
                                refuse();
                            }

                            @Override
                            public void doSuccessData(List<Void> list) {

                            }

                            @Override
                            public void doFailed(String message) {
                                ToastComponent.info(getActivity(), getString(R.string.toast_do_fail) + message);
                            }
                        });
                    }
                })
                .showAsDropDown(mBaseView.findViewById(R.id.rl_titlebar1), -380, 10);
    }
}

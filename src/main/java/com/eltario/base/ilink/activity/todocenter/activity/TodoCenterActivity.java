/*
 * Runs the to-do center screen: a custom title bar, a five-page pager of to-do fragments tied to
 * tabs, and a drop-down list of to-do categories shown over a mantle overlay. Categories start as
 * one local "all" entry and are replaced when the server list arrives. Choosing a category stores
 * its name in the static selectedClassify, updates the title and posts a sticky
 * SwitchTodoClassifyEvent on RxBus. The drop-down's visibility is driven by setSelectAndArrow and
 * the isShow flag. initListener uses the adapter that initData creates, so initData must run
 * first.
 */
package com.eltario.base.ilink.activity.todocenter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.todocenter.ToDoDataProvider;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoClassifyAdapter;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoClassifyDataModel;
import com.eltario.base.ilink.activity.todocenter.event.SwitchTodoClassifyEvent;
import com.eltario.base.ilink.activity.todocenter.fragment.DoNotHandleFragment;
import com.eltario.base.ilink.activity.todocenter.fragment.PendingFragment;
import com.eltario.base.ilink.activity.todocenter.fragment.ProcessedFragment;
import com.eltario.base.ilink.activity.todocenter.fragment.SendMeFragment;
import com.eltario.base.ilink.activity.todocenter.fragment.SentFragment;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.entity.todo.TodoClassifyModel;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/eltario/base/ilink/activity/todocenter/TodoCenterActivity")
public class TodoCenterActivity extends DPBaseActivity {
    private ViewPager viewPager;
    private TabLayout mTabLayout;
    /**
     * Page titles, indexed in step with fragments; getPageTitle(i) labels fragments.get(i).
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Written only by setCurrentFragment; getCurrentFragment reads the pager instead.
     */
    public Fragment currentFragment;
    private SentFragment sentFragment;
    private PendingFragment pendingFragment;
    private ProcessedFragment processedFragment;
    private SendMeFragment sendMeFragment;
    private DoNotHandleFragment doNotHandleFragment;
    private TextView tv_titlebar_title1;
    private RecyclerView classify;
    private ImageView arrow;
    /**
     * The argument the next selectEvent passes to setSelectAndArrow, where false means the
     * drop-down will open; setSelectAndArrow flips it on every call.
     */
    private boolean isShow = true;
    private RelativeLayout rl_titlebar_todo;
    private TodoClassifyAdapter todoClassifyAdapter;
    private List<TodoClassifyDataModel> classifyData = new ArrayList<>();
    private ImageView iv_titlebar_search;
    /**
     * Static, so it outlives this activity and is shared with any code that reads the class;
     * initView resets it to the my_to_do string on each creation.
     */
    public static String selectedClassify = "全部待办";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todocenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any use of the flag during the base class's onCreate
        // already sees false.
        ALLOW_TITLEBAR_SHOW = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Resets the shared category name for this screen before the title shows it.
        selectedClassify = getString(R.string.my_to_do);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        classify = (RecyclerView) findViewById(R.id.classify);
        tv_titlebar_title1 = (TextView) findViewById(R.id.tv_titlebar_title_todo);
        tv_titlebar_title1.setText(selectedClassify);
        // Pushes the custom title bar down below the status bar.
        setMarginTopTodo(findViewById(R.id.rl_titlebar_todo));
        arrow = (ImageView) findViewById(R.id.arrow);
        // Starts with the drop-down hidden; arrow and classify must already be found here because
        // setSelectAndArrow uses both. This call also flips isShow to false.
        setSelectAndArrow(true);
    }

    @Override
    protected void initListener() {
        //设置标题
        setTitleBarText(getResources().getString(R.string.todocenter_title));

        todoClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection before marking the tapped item, so exactly one entry ends
                // up selected.
                for (TodoClassifyDataModel data : classifyData) {
                    data.setSelected(false);
                }
                classifyData.get(position).setSelected(true);

                selectedClassify = classifyData.get(position).getName();
                tv_titlebar_title1.setText(selectedClassify);

                todoClassifyAdapter.notifyDataSetChanged();
                //默认选择后隐藏
                setSelectAndArrow(true);
                // Announces the change after the title and list are updated; the event carries
                // only a boolean, not the category name, which stays available in
                // selectedClassify.
                RxBus.getInstance().postSticky(new SwitchTodoClassifyEvent(true));
            }
        });
        //点击蒙层收起布局
        findViewById(R.id.mantle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the mantle closes the drop-down.
                TodoCenterActivity.this.setSelectAndArrow(true);
            }
        });
        //返回按钮
        findViewById(R.id.ibtn_titlebar_goback_todo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TodoCenterActivity.this.onBackPressed();
            }
        });
        //搜索按键
        findViewById(R.id.iv_titlebar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TodoCenterActivity.this.jumpToActivity(TodoSearchActivity.class);
            }
        });
        //更多按键
        findViewById(R.id.iv_titlebar_more).setOnClickListener(new OnLimitClickHelper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // These are static DialogSettings fields, so the MIUI style and light theme also
                // apply to dialogs built elsewhere afterwards.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;

                BottomMenu.build(TodoCenterActivity.this)
                        .setTitle(TodoCenterActivity.this.getString(R.string.cick_copy_information))
                        .setMenuTextList(new String[]{"设置"})
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // The menu has a single entry, so index 0 is the settings item.
                                if(index == 0){ //设置
                                    TodoSettingActivity.start(TodoCenterActivity.this,"");
                                }
                            }
                        }).setShowCancelButton(true).show();
            }
        }));
    }

    /**
     * 将顶部布局的上边距设置为状态栏高度
     */
    public void setMarginTopTodo(View mTopLayout) {
        // Any failure, such as a parent whose params are not RelativeLayout.LayoutParams, is
        // printed and leaves the margin unchanged.
        try {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mTopLayout.getLayoutParams();//取控件当前的布局参数
            linearParams.topMargin = AppData.getInstance().getState_height(this);// 设置顶部高度为状态栏高度
            mTopLayout.setLayoutParams(linearParams);  //使设置好的布局参数应用到控件
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

        // Title order must match the fragment order in initFragment: created pairs with
        // SentFragment, received with PendingFragment, processed with ProcessedFragment, followed
        // with SendMeFragment and dont_processed with DoNotHandleFragment.
        titles.add(getString(R.string.created));
        titles.add(getString(R.string.received));
        titles.add(getString(R.string.processed));
        titles.add(getString(R.string.followed));
        titles.add(getString(R.string.dont_processed));

        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(3)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(4)));

        // Fills fragments before the adapter below reads it.
        initFragment();

        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // With five pages, a limit of 5 keeps every page's fragment alive once it is created.
        viewPager.setOffscreenPageLimit(5);
        mTabLayout.setupWithViewPager(viewPager);
        // Opens on page 1, the received tab backed by PendingFragment.
        viewPager.setCurrentItem(1);

        //添加分类item
        classifyData.add(new TodoClassifyDataModel("", "", getString(R.string.all_todo_classify), true));
        // The local all entry lets the drop-down show something before, or without, a server
        // reply.
        todoClassifyAdapter = new TodoClassifyAdapter(this, R.layout.item_todo_classify, classifyData);
        classify.setLayoutManager(new LinearLayoutManager(this));
        classify.setAdapter(todoClassifyAdapter);

        // On failure or an unusable reply nothing changes, so the single all entry stays.
        ToDoDataProvider.getTodoClassify(this, true, new BaseIntnetCallBack<TodoDataEntity<TodoClassifyModel>>(){
            @Override
            public void doSuccess(String pResult) {

            }

            @Override
            public void doSuccessData(List<TodoDataEntity<TodoClassifyModel>> pResult) {
                try {
                    // Only the first entity is used; an empty result list throws inside get(0),
                    // which the catch below swallows, leaving the list as it was.
                    if (pResult != null && pResult.get(0) != null && pResult.get(0).getDataRow() != null) {
                        // The rebuilt list marks only the all entry as selected; server entries
                        // follow it in reply order, with null items skipped.
                        classifyData.clear();
                        //添加分类item
                        classifyData.add(new TodoClassifyDataModel("", "", getString(R.string.all_todo_classify), true));
                        for (TodoClassifyModel classifyModel : pResult.get(0).getDataRow()) {
                            if (classifyModel == null) continue;
                            classifyData.add(new TodoClassifyDataModel(classifyModel.getAppID(), classifyModel.getAppIcon(), classifyModel.getClassifyName(), false));
                        }
                        // Rebinds the whole list after the rebuild.
                        todoClassifyAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doFailed(String pResult) {

            }
        });
    }

    /**
     * The order here fixes page positions, and titles must follow the same order.
     */
    private void initFragment() {
        sentFragment = new SentFragment();
        pendingFragment = new PendingFragment();
        processedFragment = new ProcessedFragment();
        sendMeFragment = new SendMeFragment();
        doNotHandleFragment = new DoNotHandleFragment();

        fragments.add(sentFragment);
        fragments.add(pendingFragment);
        fragments.add(processedFragment);
        fragments.add(sendMeFragment);
        fragments.add(doNotHandleFragment);
    }

    public Fragment getCurrentFragment() {
        if (fragments == null) return null;
        // Indexes fragments by the pager's current page; for example, page 1 returns
        // pendingFragment.
        return fragments.get(viewPager.getCurrentItem());
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Its (View) signature fits an XML onClick handler; it toggles the drop-down using the stored
     * isShow.
     */
    public void selectEvent(View view) {
        setSelectAndArrow(isShow);
    }

    /**
     * true hides the drop-down list and mantle and shows the spread-out arrow; false shows them
     * with the shrink arrow. Whatever the argument, isShow is flipped afterwards: starting from
     * true, initView hides and leaves false, the next selectEvent opens and leaves true, and a
     * pick or a mantle tap closes and leaves false again.
     */
    public void setSelectAndArrow(boolean isShow) {
        if (isShow) {
            classify.setVisibility(View.GONE);
            findViewById(R.id.mantle).setVisibility(View.GONE);
            // Context.getDrawable(int) needs API level 21 or higher.
            arrow.setImageDrawable(TodoCenterActivity.this.getDrawable(R.mipmap.icon_spreadout_black));
        } else {
            classify.setVisibility(View.VISIBLE);
            findViewById(R.id.mantle).setVisibility(View.VISIBLE);
            arrow.setImageDrawable(TodoCenterActivity.this.getDrawable(R.mipmap.icon_shrink_black));
        }
        this.isShow = !this.isShow;
    }
}

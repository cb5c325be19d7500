/*
 * Hosts the message center: a TabLayout with three tabs (all, unread, sent) bound to a ViewPager
 * over three fragments in the same order, plus a title-bar search button that opens
 * ImportantMessageSearchActivity. initData builds the tabs and keeps references to each tab's
 * title and count views. It then wires the selection listener, attaches the pager and selects the
 * unread page. resetNumber asks the important-message ability for the three lists of the current
 * IM account and puts each total into its tab's count view; it runs once at setup and again on
 * every tab selection. AllMessageFragment can also write into the unread tab through the
 * OnChangeMainActivityDatas callback.
 */
package com.eltario.base.ilink.activity.messagecenter.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.messagecenter.fragment.AllMessageFragment;
import com.eltario.base.ilink.activity.messagecenter.fragment.SentFragment;
import com.eltario.base.ilink.activity.messagecenter.fragment.UnreadFragment;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterActivity extends DPBaseActivity implements AllMessageFragment.OnChangeMainActivityDatas{

    private TabLayout mTabLayout;
    private ViewPager viewPager;
    /**
     * Serves the fragments list by index, so page position, tab position and title order all line
     * up.
     */
    private FragmentPagerAdapter fragmentPagerAdapter;
    private UnreadFragment unreadFragment;
    private SentFragment sentFragment;
    private AllMessageFragment allMessageFragment;
    /**
     * Tab titles; indexes 0, 1 and 2 must match the fragment order from initFragment and the
     * positions checked in onTabSelected.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 当前展示的fragment
     */
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        // The extend button shows the search icon, and initListener routes its clicks to the
        // search screen.
        setTitleBarText("LINK消息");
        setExtendButtonImage(R.mipmap.icon_search);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        titles.add("全部");
        titles.add("未读");
        titles.add("已发出");

        // Each tab gets a custom view from makeTabViewText; the references taken just below are
        // read from these views.
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab());
            mTabLayout.getTabAt(i).setText(titles.get(i));
            mTabLayout.getTabAt(i).setCustomView(makeTabViewText(i));
        }

        // getCustomView is read right after the first loop, so these fields refer to the views
        // created in that loop.
        View view0 = mTabLayout.getTabAt(0).getCustomView();
        tvTabTitle = (TextView) view0.findViewById(R.id.tv_tab_title);
        tvTabValue = (TextView) view0.findViewById(R.id.textview_value);

        View view1 = mTabLayout.getTabAt(1).getCustomView();
        tvTabTitle2 = (TextView) view1.findViewById(R.id.tv_tab_title);
        tvTabValue2 = (TextView) view1.findViewById(R.id.textview_value);

        View view2 = mTabLayout.getTabAt(2).getCustomView();
        tvTabTitle3 = (TextView) view2.findViewById(R.id.tv_tab_title);
        tvTabValue3 = (TextView) view2.findViewById(R.id.textview_value);

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Exactly one title gets the theme colour: position 0, 1 or 2 picks which of the
                // three title views is highlighted, and the other two are set to dark grey.
                if (tab.getPosition() == 0) {  // 选中“全部”
                    tvTabTitle.setTextColor(getResources().getColor(R.color.theme_base_color3));
                    tvTabTitle2.setTextColor(getResources().getColor(R.color.color_text_black_494A4C));  // 设置为非主题色深灰
                    tvTabTitle3.setTextColor(getResources().getColor(R.color.color_text_black_494A4C));  // 设置为非主题色深灰
                }
                if (tab.getPosition() == 1) {  // 选中“未读”
                    tvTabTitle.setTextColor(getResources().getColor(R.color.color_text_black_494A4C));
                    tvTabTitle2.setTextColor(getResources().getColor(R.color.theme_base_color3));  // 设置为主题色
                    tvTabTitle3.setTextColor(getResources().getColor(R.color.color_text_black_494A4C));  // 设置为非主题色深灰
                }
                if (tab.getPosition() == 2) {  // 选中“已发出”
                    tvTabTitle.setTextColor(getResources().getColor(R.color.color_text_black_494A4C));
                    tvTabTitle2.setTextColor(getResources().getColor(R.color.color_text_black_494A4C));  // 设置为非主题色深灰
                    tvTabTitle3.setTextColor(getResources().getColor(R.color.theme_base_color3));  // 设置为主题色
                }
                // Counts are refreshed on every selection, and each refresh sends three requests,
                // so switching tabs three times sends nine requests.
                resetNumber();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fragments must exist before the adapter below, whose getCount reads the size of the
        // fragments list.
        initFragment();

        // 页面适配器
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // This second loop replaces every tab's custom view with a newly inflated one.
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.getTabAt(i).setText(titles.get(i));
            mTabLayout.getTabAt(i).setCustomView(makeTabViewText(i));
        }

        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 3 covers every other page of the three, so all fragments stay created while
        // switching pages.
        viewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(viewPager);
        // Page 1 is the unread tab, so the screen opens on unread messages.
        viewPager.setCurrentItem(1);//默认选中1
        resetNumber();

    }

    @Override
    protected void initListener() {
        //消息搜索
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the title-bar search icon open the keyword search screen.
                jumpToActivity(ImportantMessageSearchActivity.class);
            }
        });
    }

    private View makeTabViewText(int i){
        // Inflated without a parent; the caller attaches the view to a tab as its custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tablayout_sms, null);
        TextView tvTabTitle = (TextView) view.findViewById(R.id.tv_tab_title);
        TextView tvTabValue = (TextView) view.findViewById(R.id.textview_value);
        // 设置标题
        tvTabTitle.setText(titles.get(i));
        // The count text is white, and only resetNumber sets its content.
        tvTabValue.setTextColor(getResources().getColor(R.color.white));
        return view;
    }

    private void initFragment() {
        // The order of adding here fixes the page positions: 0 is all, 1 is unread, 2 is sent.
        allMessageFragment = new AllMessageFragment();
        unreadFragment = new UnreadFragment();
        sentFragment = new SentFragment();
        fragments.add(allMessageFragment);
        fragments.add(unreadFragment);
        fragments.add(sentFragment);
    }

    /**
     * 获取当前展示fragment
     */
    public Fragment getCurrentFragment(){
        if (fragments == null)
            return null;
        // Indexes fragments by the pager's current item, independent of the currentFragment field,
        // which only setCurrentFragment writes.
        return fragments.get(viewPager.getCurrentItem());
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /**
     * Title and count views of tabs 0, 1 and 2. initData assigns them before the tab listener and
     * resetNumber use them, so both depend on initData having run first.
     */
    TextView tvTabTitle,tvTabTitle2,tvTabTitle3,tvTabValue,tvTabValue2,tvTabValue3;

    @Override
    public void ChangeMainActivityData(String str) {
        // Called by AllMessageFragment through OnChangeMainActivityDatas; it shows the unread
        // tab's count view and writes str into that tab's title view.
        tvTabValue2.setVisibility(View.VISIBLE);
        tvTabTitle2.setText(str);
    }

    //查询3个tablayout对应的数字
    private void resetNumber(){

        // One ability instance serves three independent requests; their replies may arrive in any
        // order and each updates only its own tab's count view.
        ImportantMsgAbility importantmsgAbility = (ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG);

        // The arguments pass the current IM account and an empty keyword; the reply's first data
        // element carries the total as a string.
        importantmsgAbility.msgAllListByAccid(getActivity(), ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/msgAllListByAccid/", UserData.getInstance().getIMAccount(getActivity()), "1000", "1", "", new CreateImportantMessageCallBack() {
            @Override
            public void success(ImportantMsgModel responses) {
                Log.d("lch", getClass().getSimpleName()+"success" + responses.getData().toString());

                try {
                    JSONArray dataArray = new JSONArray(new Gson().toJson(responses.getData()));
                    JSONObject dataObject = new JSONObject(dataArray.get(0).toString());

                    // total is parsed as an integer: "5" shows the count view with text 5, and "0"
                    // hides it. An empty data array makes get(0) throw JSONException, which is
                    // caught and leaves the count view as it was.
                    if (Integer.valueOf(dataObject.getString("total")) > 0) {

                        tvTabValue.setVisibility(View.VISIBLE);
                        tvTabValue.setText(dataObject.getString("total"));

                    }else{
                        tvTabValue.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail() {
                // A failed request leaves the tab-0 count view in its previous state.
                Log.d("lch", getClass().getSimpleName()+"fail");
            }
        });

        // Same parsing as the first request, applied to the unread list and driving the count view
        // of tab 1.
        importantmsgAbility.msgNotReadListByAccid(getActivity(), ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/msgNotReadListByAccid/", UserData.getInstance().getIMAccount(getActivity()), "1000", "1", "", new CreateImportantMessageCallBack() {
            @Override
            public void success(ImportantMsgModel responses) {

                try {
                    JSONArray dataArray = new JSONArray(new Gson().toJson(responses.getData()));
                    JSONObject dataObject = new JSONObject(dataArray.get(0).toString());

                    if (Integer.valueOf(dataObject.getString("total")) > 0) {

                        tvTabValue2.setVisibility(View.VISIBLE);
                        tvTabValue2.setText(dataObject.getString("total"));

                    }else{
                        tvTabValue2.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Unlike the other two requests, a failure here is not logged.
            @Override
            public void fail() {
            }
        });

        // The total of the sent list drives the count view of tab 2.
        importantmsgAbility.msgSenderListByAccid(getActivity(), ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/msgSenderListByAccid/", UserData.getInstance().getIMAccount(getActivity()), "1000", "1", "", new CreateImportantMessageCallBack() {
            @Override
            public void success(ImportantMsgModel responses) {
                Log.d("lch", getClass().getSimpleName()+"success" + responses.getData().toString());

                try {
                    JSONArray dataArray = new JSONArray(new Gson().toJson(responses.getData()));
                    JSONObject dataObject = new JSONObject(dataArray.get(0).toString());
                    if (Integer.valueOf(dataObject.getString("total")) > 0) {

                        tvTabValue3.setVisibility(View.VISIBLE);
                        tvTabValue3.setText(dataObject.getString("total"));

                    }else{
                        tvTabValue3.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail() {
                // A failed request leaves the tab-2 count view in its previous state.
                Log.d("lch", getClass().getSimpleName()+"fail");
            }
        });


    }


}

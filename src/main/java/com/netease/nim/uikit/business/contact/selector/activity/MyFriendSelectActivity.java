/*
 * Lets the user pick friends for a selection shared with other contact-picker screens, loading the
 * friend list over the IM ability and showing it alphabetically with a letter side bar and a name
 * search. Selections and counts live in the ContactSelectedList singleton, so taps here and
 * changes made elsewhere are merged through it. A sticky FreshNumEvent posted after each tap is
 * handled in onNextNew, which refreshes the counters and clears items listed for deletion.
 * Submitting first fetches members of any selected departments, merges them, and only then returns
 * the chosen ids via setResult and finishes.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.GetFriendsListCallBack;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.GetDeptListCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.ContactComparator;
import com.netease.nim.uikit.business.contact.selector.adapter.MyFriendsAdapter;
import com.netease.nim.uikit.business.contact.selector.event.FreshNumEvent;
import com.netease.nim.uikit.business.team.ui.letternavigation.CharacterParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyFriendSelectActivity extends DPBaseActivity implements View.OnClickListener{
    private RecyclerView rv_myfriends;
    private TextView tv_seleced_num,tv_seleced_per;
    private ImageView iv_arrow;
    private LinearLayout no_content_ll;
    private WaveSideBar sideBar;
    private CharacterParser characterParser;
    private EditText et_search;

    /**
     * Not read anywhere in this class; the two result codes below tell the caller whether the
     * screen was left by back (88) or by submit (99).
     */
    private int CONTACT_REQUEST_CODE = 666;
    private int CONTACT_RESULT_CODE = 88;
    private int CONTACT_RESULT_TRUNBACK_CODE = 99;
    /**
     * Backing list handed to the adapter, so formatData refills it in place and then notifies the
     * adapter instead of swapping lists.
     */
    private List<FriendEntity> data = new ArrayList<>();
    /**
     * Full unfiltered friend list kept for the search box; a shallow copy, so the selected flags
     * set on its entries are the same objects shown in data and survive filtering.
     */
    private List<FriendEntity> allData = new ArrayList<>();
    private MyFriendsAdapter imFriendsAdapter = new MyFriendsAdapter(R.layout.item_select_myfriend, data, this);
    private String type = "";
    private String groupType="";
    /**
     * Upper bound shown in the "(n/max)" counter and checked on submit; stays 100 when no type
     * extra is given.
     */
    private int maxPersonNumber = 100;
    private ContactComparator contactComparator;
    /**
     * Used only as a set of the first letters present, which becomes the side bar's index items.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Picks the cap from type: schedule types use the schedule limit, creategroup parses a
        // string resource as an int (a non-numeric value would throw NumberFormatException),
        // teamavchat uses the video meeting limit and any other type the group limit.
        if (getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
            if (type.equals("createschedule") || type.equals("updateschedule"))
                maxPersonNumber = IAppDefaultConfig.getMaxScheduleSelectNum();
            else if(type.equals("creategroup"))
                maxPersonNumber = Integer.parseInt(getString(R.string.group_selected_num));
            else if(type.equals("teamavchat"))
                maxPersonNumber = IAppDefaultConfig.getMaxVideoMeetingNum();
            else
                maxPersonNumber = IAppDefaultConfig.getMaxGroupNum();
        }
        if (getIntent().hasExtra("TYPE_GROUP"))
            groupType = getIntent().getStringExtra("TYPE_GROUP");

        // Base-class flags for the title bar and back behaviour are set before super.onCreate
        // runs.
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_myfriends;
    }

    @Override
    protected void initView() {
        rv_myfriends = (RecyclerView) findViewById(R.id.rv_myfriends);
        tv_seleced_num = (TextView) findViewById(R.id.tv_seleced_num);
        tv_seleced_per = (TextView) findViewById(R.id.tv_seleced_per);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        no_content_ll = (LinearLayout) findViewById(R.id.no_content_ll);
        et_search = (EditText) findViewById(R.id.et_search);
        rv_myfriends.setLayoutManager(new LinearLayoutManager(this));
        rv_myfriends.addItemDecoration(new CustomDecoration(this, CustomDecoration.VERTICAL_LIST, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 55), 0));
        ((SimpleItemAnimator)rv_myfriends.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_myfriends.setAdapter(imFriendsAdapter);
        characterParser = CharacterParser.getInstance();
        contactComparator = new ContactComparator();
        sideBar = (WaveSideBar) findViewById(R.id.side_bar);
        sideBar.setPosition(0);
        // Jumps to the first row whose index letter matches the tapped letter; since data is
        // sorted, rows sharing a letter are contiguous, e.g. with A-Alice, B-Bob, C-Carl tapping C
        // scrolls to position 2 with zero offset. Letters with no row do nothing.
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                for (int i = 0; i < data.size(); i++) {
                    FriendEntity friendEntity = data.get(i);
                    if(friendEntity.getIndex().equals(index)){
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv_myfriends.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        setTitleBarText("我的好友");
        findViewById(R.id.ll_selected).setOnClickListener(this);
        findViewById(R.id.ll_sumbit).setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focuses the field and explicitly asks the input method manager to show the
                // keyboard.
                showSoftInputFromWindow(et_search);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_search, 0);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is filtered until a list has been loaded; after that, entries whose user
                // name contains the typed text are rebuilt through formatData, and an empty text
                // matches every entry and restores the full list. The match is case-sensitive, and
                // any exception during the rebuild is only printed.
                try {
                    if(allData == null || allData.size() == 0)
                        return;
                    List<FriendEntity> dataList = new ArrayList<>();
                    for (FriendEntity contactEntity : allData) {
                        if (contactEntity.getUser_name().contains(s)) {
                            dataList.add(contactEntity);
                        }
                    }
                    formatData(dataList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        setGoBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //设置Item的点击事件
        imFriendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            // Toggles one friend in the shared selection, keyed by IM account id; entries without
            // an account id are refused with a toast because every list below is matched on that
            // id.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //根据项目数据的判定去修改相应数据
                FriendEntity departmentItem = imFriendsAdapter.getItem(position);
                if(departmentItem.getIm_accid()==null || "".equals(departmentItem.getIm_accid())){
                    Toast.makeText(MyFriendSelectActivity.this,"当前用户数据异常",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Deselection leaves the account id in the hashtable mapped to false rather than
                // removing it, and strips every selected model with that id; submit later ignores
                // keys without a matching model, so false keys drop out of the result.
                if(departmentItem.isSelected()) {
                        //取消选中
                    ContactSelectedList.getInstance().getHashtable().put(departmentItem.getIm_accid(), false);
                    ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().remove(departmentItem);
                    ContactSelectedList.getInstance().getSelectedJoinedSchedule().remove(departmentItem);
                    if(type.equals("createschedule") || type.equals("updateschedule")){
                        Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedJoinedSchedule().iterator();
                        while (it.hasNext()) {
                            DepartmentModel x = it.next();
                            if (departmentItem.getIm_accid().equals(x.getIm_accid())) {
                                it.remove();
                            }
                        }
                    }
                    Iterator<DepartmentModel> it = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator();
                    while (it.hasNext()) {
                        DepartmentModel x = it.next();
                        if (departmentItem.getIm_accid().equals(x.getIm_accid())) {
                            it.remove();
                        }
                    }
                    // Both counters are given -1 on deselection and 1 on selection, whatever the
                    // type, and the item flag is cleared so the row redraws unselected.
                    ContactSelectedList.getInstance().setNum(-1);
                    ContactSelectedList.getInstance().setScheduleNum(-1);
                    departmentItem.setSelected(false);
                }else{
                    // The shared selection decides whether the limit is reached; when it is, only
                    // a toast is shown and the item stays unselected.
                    if(ContactSelectedList.getInstance().isFull("MAXGROUPNUM")){
                        Toast.makeText(MyFriendSelectActivity.this,"选择人数已到达最大限度",Toast.LENGTH_SHORT).show();
                    }else{
                        // The friend is copied into a DepartmentModel, the type the shared
                        // selection lists hold, with its account id as the key used everywhere
                        // else.
                        DepartmentModel departmentModel = new DepartmentModel();
                        departmentModel.setId(departmentItem.getId());
                        departmentModel.setCode(departmentItem.getUser_code());
                        departmentModel.setJob(departmentItem.getJob());
                        departmentModel.setDept(departmentItem.getDept_name());
                        departmentModel.setImg_url(departmentItem.getImgsrc());
                        departmentModel.setIm_accid(departmentItem.getIm_accid());
                        departmentModel.setName(departmentItem.getUser_name());
                        departmentModel.setU_id(departmentItem.getU_id());
                        ContactSelectedList.getInstance().getHashtable().put(departmentModel.getIm_accid(), true);
                        if(type.equals("createschedule") || type.equals("updateschedule"))
                            ContactSelectedList.getInstance().getSelectedJoinedSchedule().add(departmentModel);
                        ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(departmentModel);
                        // A newly selected person is removed from the deletion list so onNextNew
                        // will not unselect it again.
                        ContactSelectedList.getInstance().getDetelePersonDepartmentModels().remove(departmentModel);
                        //成功
                        ContactSelectedList.getInstance().setNum(1);
                        ContactSelectedList.getInstance().setScheduleNum(1);
                        departmentItem.setSelected(true);
                    }
                }
                // Redraws just this row, then posts a sticky FreshNumEvent so onNextNew refreshes
                // the counter and submit button.
                imFriendsAdapter.notifyItemChanged(position);
                RxBus.getInstance().postSticky(new FreshNumEvent(true));
            }
        });
    }

    @Override
    protected void initData() {
        // Schedule types show the schedule count, all others the general count, both as a number
        // and as "(count/max)".
        if(type.equals("createschedule") || type.equals("updateschedule")){
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
            tv_seleced_per.setText("("+String.valueOf(ContactSelectedList.getInstance().getScheduleNum())+"/"+maxPersonNumber+")");
            showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
        }else{
            tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
            tv_seleced_per.setText("("+String.valueOf(ContactSelectedList.getInstance().getNum())+"/"+maxPersonNumber+")");
            showArrowAndButton(ContactSelectedList.getInstance().getNum());
        }
        getFriendsList();
    }

    /**
     * A count of 0 hides the arrow, dims the submit area to 60 percent alpha and disables it; any
     * other value, including a negative one, restores full alpha and enables it.
     */
    private void showArrowAndButton(int num){
        if(num==0){
            iv_arrow.setVisibility(View.GONE);
            AppUtils.setAlphaAllView(findViewById(R.id.ll_sumbit), 0.6F);
            findViewById(R.id.ll_sumbit).setEnabled(false);
        }else{
            iv_arrow.setVisibility(View.VISIBLE);
            AppUtils.setAlphaAllView(findViewById(R.id.ll_sumbit), 1F);
            findViewById(R.id.ll_sumbit).setEnabled(true);
        }
    }

    /**
     * Loads friends through the IM ability; on success the list is rebuilt and then the shared
     * selection is replayed onto it so rows chosen earlier or on other screens appear selected.
     */
    public void getFriendsList(){
        ((IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM)).getFriendsList(this,"/ilink-im/showfriend","FRIEND_LIST_CHECK_CODE_PLACEHOLDER",true, new GetFriendsListCallBack() {
            @Override
            public void doSuccess(List<FriendEntity> friendEntity) {
                data.clear();
                // No friends: the list is swapped for the empty view, whose hint text is coloured
                // in part and opens WorkQueryActivity when tapped.
                if(friendEntity == null || friendEntity.size() == 0){
                    rv_myfriends.setVisibility(View.GONE);
                    no_content_ll.setVisibility(View.VISIBLE);
                    SpannableString builder=new SpannableString("当前没有好友");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.themecolor));
                    builder.setSpan(foregroundColorSpan,Math.min(7, builder.length()),Math.min(10, builder.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    TextView tv_add = (TextView) findViewById(R.id.tv_nothing_detail);
                    tv_add.setText(builder);
                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpToActivity(WorkQueryActivity.class);
                        }
                    });
                }else{
                    rv_myfriends.setVisibility(View.VISIBLE);
                    no_content_ll.setVisibility(View.GONE);
                    // Keeps a separate copy for searching before formatData refills data.
                    allData = new ArrayList<>(friendEntity);
                    formatData(friendEntity);
                }
                // Schedule types restore selection from the joined-schedule list, others from the
                // selected-person list, matched by account id against every row; the cost grows
                // with selected count times friend count.
                if(type.equals("createschedule") || type.equals("updateschedule")){
                    for (DepartmentModel departmentModel : ContactSelectedList.getInstance().getSelectedJoinedSchedule()) {
                        for (FriendEntity item : imFriendsAdapter.getData()) {
                            if(departmentModel.getIm_accid().equals(item.getIm_accid())) {
                                int dataPosition = imFriendsAdapter.getData().indexOf(item);
                                imFriendsAdapter.getData().get(dataPosition).setSelected(true);
                                imFriendsAdapter.notifyItemChanged(dataPosition);
                            }
                        }
                    }
                }else {
                    for (DepartmentModel departmentModel : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()) {
                        for (FriendEntity item : imFriendsAdapter.getData()) {
                            if(departmentModel.getIm_accid().equals(item.getIm_accid())) {
                                int dataPosition = imFriendsAdapter.getData().indexOf(item);
                                imFriendsAdapter.getData().get(dataPosition).setSelected(true);
                                imFriendsAdapter.notifyItemChanged(dataPosition);
                            }
                        }
                    }
                }

                // Locked persons are flagged as old selections, a separate flag from selected, for
                // the adapter to render.
                List<String> persons = ContactSelectedList.getInstance().getLockPerson();
                for (String lockPerson: persons) {
                    for (FriendEntity item : imFriendsAdapter.getData()) {
                        if(lockPerson.equals(item.getIm_accid())) {
                            int dataPosition = imFriendsAdapter.getData().indexOf(item);
                            imFriendsAdapter.getData().get(dataPosition).setOldDataSelected(true);
                            imFriendsAdapter.notifyItemChanged(dataPosition);
                        }
                    }
                }
                // A full refresh follows the per-row notifications so every flag change is drawn.
                imFriendsAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailed(String error) {
                // On failure the empty view is shown with the error text as a toast; the list is
                // left as it was.
                rv_myfriends.setVisibility(View.GONE);
                no_content_ll.setVisibility(View.VISIBLE);
                Toast.makeText(MyFriendSelectActivity.this, error, Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        // The general count is written first and, for schedule types, immediately overwritten by
        // the schedule count, so each type ends up showing its own counter.
        if(event instanceof FreshNumEvent){
            if(((FreshNumEvent) event).isSuccess()){
                tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getNum()));
                tv_seleced_per.setText("("+String.valueOf(ContactSelectedList.getInstance().getNum())+"/"+maxPersonNumber+")");
                showArrowAndButton(ContactSelectedList.getInstance().getNum());
                if(type.equals("createschedule") || type.equals("updateschedule")){
                    tv_seleced_num.setText(String.valueOf(ContactSelectedList.getInstance().getScheduleNum()));
                    tv_seleced_per.setText("("+String.valueOf(ContactSelectedList.getInstance().getScheduleNum())+"/"+maxPersonNumber+")");
                    showArrowAndButton(ContactSelectedList.getInstance().getScheduleNum());
                }
                // Any row whose account id is on the deletion list is unselected and redrawn,
                // keeping this screen in step with removals recorded in the shared selection.
                List<DepartmentModel> detelePersonDepartmentModels = ContactSelectedList.getInstance().getDetelePersonDepartmentModels();
                for (DepartmentModel detele: detelePersonDepartmentModels) {
                    for (FriendEntity item : imFriendsAdapter.getData()) {
                        if(detele.getIm_accid().equals(item.getIm_accid())) {
                            int dataPosition = imFriendsAdapter.getData().indexOf(item);
                            imFriendsAdapter.getData().get(dataPosition).setSelected(false);
                            imFriendsAdapter.notifyItemChanged(dataPosition);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result 88 marks leaving without submitting, as opposed to 99 from submit.
        setResult(CONTACT_RESULT_CODE);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the same result code before default handling, so both back paths
        // return 88.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            setResult(CONTACT_RESULT_CODE);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // The selected-items area opens SelectedShowActivity with the same type so it reads the
        // matching list.
        if(v.getId() == R.id.ll_selected){ //已选项
            Bundle bundle = new Bundle();
            bundle.putString("type",type);
            jumpToActivity(SelectedShowActivity.class,bundle);
        }else if(v.getId() == R.id.ll_sumbit){ //提交
            // The cap is checked against the schedule count for schedule types and the general
            // count for creategroup; other types submit without this check.
            if(type.equals("createschedule") || type.equals("updateschedule")){
                if(ContactSelectedList.getInstance().getScheduleNum()>maxPersonNumber) {
                    Toast.makeText(getActivity(),String.format("选择人数不能大于%d人", maxPersonNumber),Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(type.equals("creategroup")){
                if(ContactSelectedList.getInstance().getNum()>maxPersonNumber){
                    Toast.makeText(getActivity(),String.format("选择人数不能大于%d人", maxPersonNumber),Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // With no departments chosen the selection is returned directly; otherwise the
            // department members are fetched first and the callback calls submit after merging
            // them.
            if(ContactSelectedList.getInstance().getSelectedOrgDepartments()==null || ContactSelectedList.getInstance().getSelectedOrgDepartments().size()==0) {
                submit();
            }else{
                String orgIds=addCommaString(ContactSelectedList.getInstance().getSelectedOrgDepartments());
                initContactList(orgIds);
            }
        }
    }

    /**
     * Builds the result intent: RESULT_DATA is the list of account ids that are hashtable keys and
     * also belong to a selected-person model, in hashtable key order, each added once.
     */
    public void submit() {
        Intent intent = new Intent();
        // The organization label names are cleared on every submit.
        OrganizationNavigator.getInstance().getLableNameList().clear();
        List<String> key = new ArrayList<String>();
        for(Iterator iter = ContactSelectedList.getInstance().getHashtable().keySet().iterator(); iter.hasNext();){
            String keyValue = (String) iter.next();
            for (DepartmentModel departmentModel : ContactSelectedList.getInstance().getSelectedPersonDepartmentModels()) {
                if (departmentModel.getIm_accid().equals(keyValue)) {
                    key.add(departmentModel.getIm_accid());
                    break;
                }
            }
        }
        intent.putExtra("RESULT_DATA",(Serializable)key);
        intent.putExtra("groupType",groupType);
        // For schedule types RESULT_DATA is replaced by the joined-schedule model list itself and
        // the selected departments are cleared, so the caller receives models rather than ids.
        if(type.equals("createschedule") || type.equals("updateschedule")){
            List<String> imAccids = new ArrayList<>();
            for(Iterator iter = ContactSelectedList.getInstance().getHashtable().keySet().iterator(); iter.hasNext();){
                String keyValue = (String) iter.next();
                    List<DepartmentModel> selectedJoinedSchedule = ContactSelectedList.getInstance().getSelectedJoinedSchedule();
                for (DepartmentModel departmentModel : selectedJoinedSchedule) {
                    if (departmentModel.getIm_accid().equals(keyValue)) {
                        imAccids.add(departmentModel.getIm_accid());
                        break;
                    }
                }
            }
            ContactSelectedList.getInstance().getSelectedOrgDepartments().clear();
            intent.putExtra("RESULT_DATA", (Serializable) ContactSelectedList.getInstance().getSelectedJoinedSchedule());
        }
        // Result 99 tells the caller a selection was submitted.
        setResult(CONTACT_RESULT_TRUNBACK_CODE,intent);
        finish();
    }

    /**
     * 初始化通讯录列表
     */
    public void initContactList(String orgString){
        ((ContactAbility)AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).getDeptMemberListByOrgIds(this,"/ilink-address-book/getUserByDeptIdList","DEPT_MEMBER_CHECK_CODE_PLACEHOLDER",orgString, true,getDeptListCallBackByDeptIds);
    }

    /**
     * Merges the fetched department members into the shared selection and then submits; on failure
     * only a toast is shown and the screen stays open.
     */
    GetDeptListCallBack getDeptListCallBackByDeptIds = new GetDeptListCallBack() {
        @Override
        public void doSuccess(List<DepartmentModel> entities) {
            // For schedule types members are appended and duplicates by account id removed,
            // keeping the first occurrence, so earlier selections win: a,b plus b,c becomes
            // a,b,b,c and then a,b,c when i=1, j=2 matches.
            if(type.equals("createschedule") || type.equals("updateschedule")){
                List<DepartmentModel> selectedJoinedSchedule = ContactSelectedList.getInstance().getSelectedJoinedSchedule();
                selectedJoinedSchedule.addAll(entities);
                //去重
                for (int i = 0; i < selectedJoinedSchedule.size(); i++) {
                    for (int j = selectedJoinedSchedule.size() - 1; j > i; j--) {
                        if (selectedJoinedSchedule.get(i).getIm_accid().equals(selectedJoinedSchedule.get(j).getIm_accid())) {
                            selectedJoinedSchedule.remove(j);
                        }
                    }
                }
                ContactSelectedList.getInstance().setSelectedJoinedSchedule(selectedJoinedSchedule);
                // The argument is the merged list size minus the current schedule count, e.g. a
                // count of 3 and a list of 5 gives 2.
                ContactSelectedList.getInstance().setScheduleNum(-ContactSelectedList.getInstance().getScheduleNum() + selectedJoinedSchedule.size());
            }else {
                // Other types mark each member as selected in the hashtable and append its model
                // without de-duplication; submit then lists each id once because it walks
                // hashtable keys.
                for (DepartmentModel departmentModel : entities) {
                    ContactSelectedList.getInstance().getHashtable().put(departmentModel.getIm_accid(), true);
                    ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().add(departmentModel);
                }
            }
            submit();
        }

        @Override
        public void doFail(String error){
            Toast.makeText(MyFriendSelectActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Joins the department ids with commas, e.g. ids 10, 20, 30 give "10,20,30"; an empty list
     * gives an empty string.
     */
    public String addCommaString(List<DepartmentModel> selectedDepartment){
        String str = "";
        for(int i=0;i<selectedDepartment.size();i++){
            if(i==0)
                str = selectedDepartment.get(i).getId();
            else
                str+=","+selectedDepartment.get(i).getId();
        }
        return str;
    }

    /**
     * Rebuilds data from the given list: derives each entry's index letter from the first
     * character of its converted name, sorts, marks group headers and refreshes the side bar and
     * adapter.
     */
    public void formatData(List<FriendEntity> dataList) {
        data.clear();
        hashMap.clear();
        for (int i = 0; i < dataList.size(); i++) {
            FriendEntity contactEntity = dataList.get(i);
            // Only an upper-case letter A to Z is stored as the index; other first characters
            // leave the entry's previous index untouched and add no side bar letter.
            String firstName = characterParser.getSelling(contactEntity.getUser_name()).substring(0, 1).toUpperCase();
            if (firstName.matches("[A-Z]")) {
                contactEntity.setIndex(firstName);
                hashMap.put(firstName, firstName);
            }
            data.add(contactEntity);
        }

        Collections.sort(data, contactComparator);

        // After sorting, a row shows its letter header only when it is first or its index differs
        // from the previous row, e.g. Alice, Amy, Bob gives headers on Alice and Bob.
        for (int i = 0; i < data.size(); i++) {
            FriendEntity friendEntity = data.get(i);
            if(i != 0 && data.get(i-1).getIndex().equals(friendEntity.getIndex())){
                data.get(i).setShowIndexTitle(false);
            }else{
                data.get(i).setShowIndexTitle(true);
            }
        }

        // The side bar gets the distinct letters in ascending order, so it lists only letters that
        // have entries.
        String[] items = new String[0];
        List<String> arrayList = new ArrayList<>();
        Iterator iter = hashMap.keySet().iterator();
        while (iter.hasNext()) {
            arrayList.add(hashMap.get(iter.next()));
        }
        //sort
        arrayList.sort(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        items = arrayList.toArray(items);
        sideBar.setIndexItems(items);
        imFriendsAdapter.notifyDataSetChanged();
    }
}

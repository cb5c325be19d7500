/*
 * Lists friend requests received by the user. initData asks the IM ability for the page map c=100,
 * p=1 and replaces applies, the list the adapter shows. The adapter's action calls agree, which
 * answers the request through the CONTACT ability and, on success, updates the entry in memory
 * without refetching. Tapping a row opens UserInfoActivity with both a DepartmentModel and the raw
 * NewFriendEntity.
 */
package com.eltario.base.ilink.activity.im.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.im.activity.adapter.NewFriendsListAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.NewFriendEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.NewFriendsListEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.ContactEvent.AddNewFriendCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的朋友：别人发给我的好友申请（queryFriendApplyList），可同意；点开看申请人资料。
 */
public class NewFriendListActivity extends DPBaseActivity {
    /**
     * Shared with the adapter by reference, so it is only ever changed in place.
     */
    private final List<NewFriendEntity> applies = new ArrayList<>();
    private NewFriendsListAdapter adapter;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_list;
    }

    @Override
    protected void initView() {
        setTitleBarText("新的朋友");
        RecyclerView list = findViewById(R.id.rv_my_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewFriendsListAdapter(R.layout.item_new_friend, applies, this);
        // The adapter hands back the tapped NewFriendEntity, and agree answers for that entry.
        adapter.setActionLisenter(this::agree);
        adapter.setOnItemClickListener((a, view, position) -> {
            NewFriendEntity apply = applies.get(position);
            // Only code, name and IM accid are copied into the model sent under "obj".
            DepartmentModel person = new DepartmentModel();
            person.setCode(apply.getUserCode());
            person.setName(apply.getUserName());
            person.setIm_accid(apply.getImAccid());
            Intent intent = new Intent(this, UserInfoActivity.class);
            intent.putExtra("obj", person);
            // The request entity itself also goes along, under "newFriendEntity".
            intent.putExtra("newFriendEntity", apply);
            startActivity(intent);
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        Map<String, String> page = new HashMap<>();
        // Both page values are passed as strings.
        page.put("c", "100");
        page.put("p", "1");
        ((IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM))
                .getNewFriendsList(this, true, page, new BaseIntnetCallBack<NewFriendsListEntity>() {
                    @Override
                    public void doSuccess(String json) {
                    }

                    @Override
                    public void doSuccessData(List<NewFriendsListEntity> data) {
                        // Replaces the list on each load, so reopening does not duplicate
                        // requests.
                        applies.clear();
                        applies.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void doFailed(String error) {
                        ToastComponent.info(NewFriendListActivity.this, error);
                    }
                });
    }

    /** 以被申请人的身份应答（类型 3 为同意），同 UserInfoActivity.reportState */
    private void agree(NewFriendEntity apply) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .addFriend(this, "/ilink-small-function/ly/smallfunction/addFriend", "asda23fslw208102sw2390shr7865888",
                        apply.getImAccid(), UserData.getInstance().getUserCode(this), UserData.getInstance().getUserName(this),
                        apply.getId(), UserData.getInstance().getIMAccount(this), apply.getMsg(), 3, apply.getUserCode(),
                        apply.getUserImgUrl(), apply.getUserName(), true, new AddNewFriendCallBack() {
                            @Override
                            public void doSuccess(List<Void> list) {
                                // The entry's agree state is set to 2 in memory and the list is
                                // redrawn; the server list is not fetched again.
                                apply.setIsAgree(2);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void doFail(String s) {
                                // On failure the entry is left unchanged, so the user can tap
                                // again.
                                ToastComponent.info(NewFriendListActivity.this, s);
                            }
                        });
    }
}

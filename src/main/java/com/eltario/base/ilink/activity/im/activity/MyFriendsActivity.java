/*
 * Lists the user's friends. initView binds the adapter to the friends list, and initData fetches
 * from the IM ability, replaces the list's contents and refreshes. Tapping a row builds a
 * DepartmentModel from the FriendEntity's code, name and IM accid and opens UserInfoActivity with
 * it under "obj".
 */
package com.eltario.base.ilink.activity.im.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.GetFriendsListCallBack;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友：好友列表（/ilink-im/showfriend），点开看好友资料。
 */
public class MyFriendsActivity extends DPBaseActivity {
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    private final List<FriendEntity> friends = new ArrayList<>();
    private BaseQuickAdapter<FriendEntity, BaseViewHolder> adapter;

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
        setTitleBarText("我的好友");
        RecyclerView list = findViewById(R.id.rv_my_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the friend's name and department name.
        adapter = new BaseQuickAdapter<FriendEntity, BaseViewHolder>(R.layout.item_my_friend, friends) {
            @Override
            protected void convert(BaseViewHolder helper, FriendEntity item) {
                helper.setText(R.id.tv_friend_name, item.getUser_name());
                helper.setText(R.id.tv_friend_dept, item.getDept_name());
            }
        };
        // The position is used directly as an index into friends, which is the adapter's data
        // list.
        adapter.setOnItemClickListener((a, view, position) -> {
            FriendEntity friend = friends.get(position);
            // Only code, name and IM accid are copied; the other DepartmentModel fields keep their
            // defaults.
            DepartmentModel person = new DepartmentModel();
            person.setCode(friend.getUser_code());
            person.setName(friend.getUser_name());
            person.setIm_accid(friend.getIm_accid());
            Intent intent = new Intent(this, UserInfoActivity.class);
            intent.putExtra("obj", person);
            startActivity(intent);
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        IMAbility ability = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        ability.getFriendsList(this, "/ilink-im/showfriend", "DD74F408961466C2F2EA563A77885217", true, new GetFriendsListCallBack() {
            @Override
            public void doSuccess(List<FriendEntity> friendInfoLists) {
                // The list is cleared before adding, so a reload replaces the rows instead of
                // appending. An empty response gives an empty list.
                friends.clear();
                friends.addAll(friendInfoLists);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFailed(String codeMsg) {
                // On failure the previous rows stay on screen and the server message is shown.
                ToastComponent.info(MyFriendsActivity.this, codeMsg);
            }
        });
    }
}

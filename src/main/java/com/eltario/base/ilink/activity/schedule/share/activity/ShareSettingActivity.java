/*
 * Shows the people the user's schedule is shared with and leads to adding or editing them. The
 * list is reloaded from the schedule ability on every onResume, so it reflects changes made in
 * MultiPermsActivity or SinglePermsActivity once those screens close. Alongside the entries,
 * contacts holds the user plus every current recipient. That list is handed to the contact
 * selector as accounts that cannot be picked again.
 */
package com.eltario.base.ilink.activity.schedule.share.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.share.adapter.SharePersonListAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareToCallback;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ShareToPersonEntity;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.ArrayList;
import java.util.List;

public class ShareSettingActivity extends DPBaseActivity {
	private static final String TAG = "ShareSettingActivity";

	private RecyclerView recyclerView;
	private SharePersonListAdapter adapter;
	private ConstraintLayout btnAddSharePerson;
	private List<ShareToPersonEntity> entities = new ArrayList<>();
	private Context context;
	/**
	 * Starts with only the user in initData. Each successful query rebuilds it as the user
	 * followed by one Contact per recipient.
	 */
	private final List<Contact> contacts = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_share_setting;
	}

	@Override
	protected void initView() {
		setTitleBarText(getResources().getString(R.string.share_and_perms));
		recyclerView = (RecyclerView) findViewById(R.id.schedule_share_person_list);
		btnAddSharePerson = (ConstraintLayout) findViewById(R.id.btn_add_share_person);

		adapter = new SharePersonListAdapter(this);
		adapter.setShareToPersonEntities(entities);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initListener() {
		setGoBackClickListener(v -> {
			finish();
		});

		// Opens the contact selector with two settings: it continues to MultiPermsActivity with
		// the picks, and everyone in contacts is disabled, including the user.
		btnAddSharePerson.setOnClickListener(v -> {
			SelectorBuilder.Option option = new SelectorBuilder.Option();
			option.funSource = "schedule_share";
			option.disableSelectedAccounts = contacts;
			option.activityClass = MultiPermsActivity.class;
			SelectorBuilder.startContactSelector(this, option, 200);
		});

		// Passes the tapped entry's share id, person code, name, role and avatar URL, so
		// SinglePermsActivity can show and change that one share.
		adapter.setOnItemClickListener(entity -> {
			SinglePermsActivity.start(context, entity.getShare_id(),
				entity.getShare_person_code(), entity.getShare_person_name(),
				entity.getShare_role(), entity.getPerson_img_url());
		});
	}

	@Override
	protected void initData() {
		context = this;
		contacts.add(SelectorHelper.getMySelfModel());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying here, not in initData, refreshes the list each time the user returns from
		// another screen.
		updateShareToList();
	}

	private void updateShareToList() {
		((ScheduleAbility)AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).querySharePerson(this, true, new QueryShareToCallback() {

			@Override
			public void doSuccess(List<ShareToPersonEntity> queryJson) {
				// The entries list is cleared and refilled in place because it is the list given
				// to the adapter in initView.
				entities.clear();
				entities.addAll(queryJson);
				adapter.notifyDataSetChanged();
				contacts.clear();
				contacts.add(SelectorHelper.getMySelfModel());
				for (ShareToPersonEntity entity : queryJson) {
					contacts.add(SelectorHelper.getContactByAccid(entity.getPerson_accid()));
				}
			}

			// A failed query leaves the previous entries and contacts as they were.
			@Override
			public void doFailed(String result) {

			}

			@Override
			public void doSuccess(String callbackResult) {

			}
		});

	}
}

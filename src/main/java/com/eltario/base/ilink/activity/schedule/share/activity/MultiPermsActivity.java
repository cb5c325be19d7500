/*
 * Lets the user give a batch of contacts chosen in the contact selector one schedule-share
 * permission, then submit them all in one request. initData turns the Contact list passed in the
 * intent into AddPersonEntity rows for the list. Delete taps drop rows from that list. The three
 * option rows store the chosen permission in curPerms and move the check icon. Pressing the extend
 * button sends each remaining person with curPerms to the schedule ability's batch-share call, and
 * the screen closes only if that call succeeds.
 */
package com.eltario.base.ilink.activity.schedule.share.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.base.ilink.activity.schedule.share.adapter.AddPersonListAdapter;
import com.eltario.base.ilink.activity.schedule.share.entity.AddPersonEntity;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.ArrayList;
import java.util.List;

public class MultiPermsActivity extends DPBaseActivity {
	private static final String TAG = "MultiPermsActivity";

	private List<AddPersonEntity> adapterList = new ArrayList<>();
	private AddPersonListAdapter addPersonListAdapter;
	private ConstraintLayout btnSwitchBusy;
	private ConstraintLayout btnSwitchTitle;
	private ConstraintLayout btnSwitchDetail;
	private ImageView ivBusySelected;
	private ImageView ivTitleSelected;
	private ImageView ivDetailSelected;
	/**
	 * Set in initData and used by the request callbacks to show toasts.
	 */
	private Context context;

	//"1 = view busy"; "2 = view detail"; "3 = view title";
	private int curPerms = ScheduleShareConstant.PERMS_VIEW_BUSY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_multi_perms;
	}

	@Override
	protected void initView() {
		setExtendButtonText(getResources().getString(R.string.finish));
		setTitleBarText(getResources().getString(R.string.setting_perms));

		btnSwitchBusy = (ConstraintLayout) findViewById(R.id.btn_switch_view_busy);
		btnSwitchTitle = (ConstraintLayout) findViewById(R.id.btn_switch_view_title);
		btnSwitchDetail = (ConstraintLayout) findViewById(R.id.btn_switch_view_detail);
		ivBusySelected = (ImageView) findViewById(R.id.iv_view_busy_selected);
		ivTitleSelected = (ImageView) findViewById(R.id.iv_view_title_selected);
		ivDetailSelected = (ImageView) findViewById(R.id.iv_view_detail_selected);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_schedule_multi_perms);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is built around adapterList, which initData fills and the delete listener
		// shrinks. The check icons start as the layout defines them, because switchSchedulePerms
		// is not run here.
		addPersonListAdapter = new AddPersonListAdapter(getActivity(), R.layout.item_schedule_share_add_person, adapterList);
		recyclerView.setAdapter(addPersonListAdapter);
		addPersonListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initListener() {
		setGoBackClickListener(v -> finish());

		onExtendButtonClick(v -> doOnComplete());

		btnSwitchBusy.setOnClickListener(v -> switchSchedulePerms(ScheduleShareConstant.PERMS_VIEW_BUSY));
		btnSwitchTitle.setOnClickListener(v -> switchSchedulePerms(ScheduleShareConstant.PERMS_VIEW_TITLE));
		btnSwitchDetail.setOnClickListener(v -> switchSchedulePerms(ScheduleShareConstant.PERMS_VIEW_DETAIL));

		// Removes the tapped row from adapterList and refreshes the list, so that person is left
		// out of the batch built in doOnComplete.
		addPersonListAdapter.setOnDeleteClickListener(addPersonEntity -> {
			adapterList.remove(addPersonEntity);
			addPersonListAdapter.notifyDataSetChanged();
		});
	}

	private RecyclerView recyclerView;

	@Override
	protected void initData() {
		context = this;
		// RESULT_DATA carries the contacts chosen in the selector. When it is absent, the list
		// stays empty and the screen still opens.
		List<Contact> paramList = (List<Contact>) getIntent()
			.getSerializableExtra("RESULT_DATA");
		if (paramList != null) {
			for (Contact contact : paramList) {
				adapterList.add(new AddPersonEntity(contact.getCode(), contact.getImg_url(), contact.getName()));
			}
		}
	}

	/**
	 * Records the chosen permission, then shows only its check icon. Any value other than busy or
	 * title falls to the default branch and shows the detail icon. That includes PERMS_VIEW_DETAIL
	 * and also PERMS_MYSELF (0).
	 */
	private void switchSchedulePerms(int curPerms) {
		this.curPerms = curPerms;
		switch (curPerms) {
			case ScheduleShareConstant.PERMS_VIEW_BUSY:
				ivBusySelected.setVisibility(View.VISIBLE);
				ivTitleSelected.setVisibility(View.GONE);
				ivDetailSelected.setVisibility(View.GONE);
				break;
			case ScheduleShareConstant.PERMS_VIEW_TITLE:
				ivBusySelected.setVisibility(View.GONE);
				ivTitleSelected.setVisibility(View.VISIBLE);
				ivDetailSelected.setVisibility(View.GONE);
				break;
			default:
				ivBusySelected.setVisibility(View.GONE);
				ivTitleSelected.setVisibility(View.GONE);
				ivDetailSelected.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 从联系人选择界面选择人进入后，在此编辑完权限之后，批量添加共享
	 */
	private void doOnComplete() {

		// One JSON entry per remaining row, all with the same curPerms. An empty list yields an
		// empty array, and the request is still sent.
		ShareToPersonEntityJson[] sharePersonEntityList = new ShareToPersonEntityJson[adapterList.size()];
		for (int i = 0; i < adapterList.size(); i++) {
			ShareToPersonEntityJson sharePersonEntity = new ShareToPersonEntityJson(adapterList.get(i).getUserCode(),adapterList.get(i).getUserName(),curPerms);
			sharePersonEntityList[i] = sharePersonEntity;
		}
		// Gson uses the field names as JSON keys, so two people with curPerms 3 become
		// [{"share_person_code":...,"share_person_name":...,"share_role":3},{...}].
		String shareToJson = new Gson().toJson(sharePersonEntityList);

		((ScheduleAbility)AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).createScheduleShareBatch(this, true, shareToJson, new BaseCallBack() {
			// The screen closes only after the batch succeeds.
			@Override
			public void doSuccess(String result) {
				Log.d(TAG, "doSuccess: ");
				Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void doFailed(String result) {
				Log.d(TAG, "doFailed: " + result);
				Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Request body element. Its field names are the JSON keys the batch-share call receives, so
	 * renaming them changes the payload.
	 */
	private static class ShareToPersonEntityJson{
		String share_person_code;
		String share_person_name;
		int share_role;

		public ShareToPersonEntityJson(String share_person_code, String share_person_name, int share_role) {
			this.share_person_code = share_person_code;
			this.share_person_name = share_person_name;
			this.share_role = share_role;
		}
	}
}

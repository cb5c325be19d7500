/*
 * Edits or removes one existing schedule share. start packs the share id, person code, name,
 * permission and avatar URL into the intent under the KEY constants. initData reads them back,
 * using PERMS_VIEW_BUSY when no permission was passed, then shows the person and ticks the current
 * option. Tapping an option updates sharePerms and the icon, then sends the change at once through
 * the schedule ability's updateShareRole. The remove button asks for confirmation and then deletes
 * the share by its id. Either request closes the screen on success and only shows a toast on
 * failure.
 */
package com.eltario.base.ilink.activity.schedule.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;

public class SinglePermsActivity extends DPBaseActivity {
	private static final String TAG = "SinglePermsActivity";
	/**
	 * Set in initData. The dialog and request callbacks use it for toasts and for the delete call.
	 */
	private Context context;
	private ImageView ivHead;
	private TextView tvPersonName;
	private ImageView ivViewBusySelected;
	private ImageView ivViewTitleSelected;
	private ImageView ivViewDetailedSelected;
	private ConstraintLayout btnSwitchToViewBusy;
	private ConstraintLayout btnSwitchToViewTitle;
	private ConstraintLayout btnSwitchToViewDetail;
	private FrameLayout btnRemoveShare;
	/**
	 * Identifies the share for deletion. Permission updates use sharePersonCode instead.
	 */
	private String shareId;
	private String sharePersonCode;
	private String sharePersonName;
	/**
	 * Holds the permission currently shown. switchSchedulePermsView writes it and
	 * switchPermsNetWork sends it.
	 */
	private int sharePerms;
	private String headImgUrl;
	private static final String KEY_SHARE_ID = "KEY_SHARE_ID";
	private static final String KEY_SHARE_PERSON_CODE = "KEY_SHARE_PERSON_CODE";
	private static final String KEY_SHARE_PERSON_NAME = "KEY_SHARE_PERSON_NAME";
	private static final String KEY_SHARE_PERMS = "KEY_SHARE_PERMS";
	private static final String KEY_HEAD_IMG_URL = "KEY_HEAD_IMG_URL";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_single_perms;
	}

	@Override
	protected void initView() {
		setTitleBarText(getResources().getString(R.string.setting_perms));

		ivHead = (ImageView) findViewById(R.id.img_share_people);
		tvPersonName = (TextView) findViewById(R.id.tv_share_people_name);
		ivViewBusySelected = (ImageView) findViewById(R.id.img_busy_selected);
		ivViewTitleSelected = (ImageView) findViewById(R.id.img_title_selected);
		ivViewDetailedSelected = (ImageView) findViewById(R.id.img_detail_selected);
		btnSwitchToViewBusy = (ConstraintLayout) findViewById(R.id.btn_view_busy);
		btnSwitchToViewTitle = (ConstraintLayout) findViewById(R.id.btn_view_title);
		btnSwitchToViewDetail = (ConstraintLayout) findViewById(R.id.btn_view_detail);
		btnRemoveShare = (FrameLayout) findViewById(R.id.btn_remove_share);
	}

	@Override
	protected void initListener() {
		setGoBackClickListener(v -> finish());

		// The view switch must come first because it sets sharePerms, which switchPermsNetWork
		// then sends. In the other order the previous permission would be sent.
		btnSwitchToViewBusy.setOnClickListener(v -> {
			switchSchedulePermsView(ScheduleShareConstant.PERMS_VIEW_BUSY);
			switchPermsNetWork();
		});

		btnSwitchToViewTitle.setOnClickListener(v -> {
			switchSchedulePermsView(ScheduleShareConstant.PERMS_VIEW_TITLE);
			switchPermsNetWork();
		});

		btnSwitchToViewDetail.setOnClickListener(v -> { switchSchedulePermsView(ScheduleShareConstant.PERMS_VIEW_DETAIL);
			switchPermsNetWork();
		});

		btnRemoveShare.setOnClickListener(v -> {
			removeShare();
		});
	}


	@Override
	protected void initData() {
		context = this;
		Intent getExtra = getIntent();
		shareId = getExtra.getStringExtra(KEY_SHARE_ID);
		sharePersonCode = getExtra.getStringExtra(KEY_SHARE_PERSON_CODE);
		sharePersonName = getExtra.getStringExtra(KEY_SHARE_PERSON_NAME);
		// If the caller passed no permission, busy is assumed.
		sharePerms = getExtra.getIntExtra(KEY_SHARE_PERMS, ScheduleShareConstant.PERMS_VIEW_BUSY);
		headImgUrl = getExtra.getStringExtra(KEY_HEAD_IMG_URL);

		// Uses the views found in initView, so initView has to run before this.
		switchSchedulePermsView(sharePerms);
		tvPersonName.setText(sharePersonName);
		HeadPortraitUtils.setTextHeadPortrait(context, headImgUrl, sharePersonName, ivHead);
	}

	/**
	 * Records the permission and shows only its check icon. Busy and title match their own cases.
	 * PERMS_VIEW_DETAIL and any other value, such as 0 for PERMS_MYSELF, show the detail icon.
	 */
	private void switchSchedulePermsView(int sharePerms) {
		this.sharePerms = sharePerms;
		switch (sharePerms) {
			case ScheduleShareConstant.PERMS_VIEW_BUSY:
				ivViewBusySelected.setVisibility(View.VISIBLE);
				ivViewTitleSelected.setVisibility(View.GONE);
				ivViewDetailedSelected.setVisibility(View.GONE);
				break;
			case ScheduleShareConstant.PERMS_VIEW_TITLE:
				ivViewBusySelected.setVisibility(View.GONE);
				ivViewTitleSelected.setVisibility(View.VISIBLE);
				ivViewDetailedSelected.setVisibility(View.GONE);
				break;
			default:
				ivViewBusySelected.setVisibility(View.GONE);
				ivViewTitleSelected.setVisibility(View.GONE);
				ivViewDetailedSelected.setVisibility(View.VISIBLE);
		}
	}

	private void removeShare() {
		// Nothing is deleted until the user confirms, and cancel sends no request.
		DialogComponent.setDialogCustomDouble(this, "解除对" + sharePersonName + "的共享", "取消", "解除", new DialogComponent.CallBackDoubleButton() {

			@Override
			public void doConfirm() {
				((ScheduleAbility)AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).deleteSharePerson(context, true, shareId, new BaseCallBack() {
					// Closes this screen. ShareSettingActivity, which opens it, reloads its list
					// in onResume.
					@Override
					public void doSuccess(String result) {
						Toast.makeText(context, "解绑成功", Toast.LENGTH_SHORT).show();
						finish();
					}

					@Override
					public void doFailed(String result) {
						Toast.makeText(context, "解绑失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void doCancel() {

			}
		});
	}

	/**
	 * Sends the person code and sharePerms as a decimal string, so PERMS_VIEW_TITLE goes out as
	 * "3".
	 */
	private void switchPermsNetWork() {
		((ScheduleAbility)AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).updateShareRole(this, true, sharePersonCode, String.valueOf(sharePerms), new BaseCallBack() {

			@Override
			public void doSuccess(String result) {
				Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
				finish();
			}

			// On failure the screen stays open, and sharePerms and the ticked icon keep the choice
			// that was just tapped.
			@Override
			public void doFailed(String result) {
				Toast.makeText(context, "设置失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Entry point for callers. Each value travels as an intent extra under the private KEY
	 * constants that initData reads.
	 */
	public static void start(Context context, String shareId, String sharePersonCode,
							 String sharePersonName, int sharePerms, String headImgUrl) {
		Intent intent = new Intent(context, SinglePermsActivity.class);
		intent.putExtra(KEY_SHARE_ID, shareId);
		intent.putExtra(KEY_SHARE_PERSON_CODE, sharePersonCode);
		intent.putExtra(KEY_SHARE_PERSON_NAME, sharePersonName);
		intent.putExtra(KEY_SHARE_PERMS, sharePerms);
		intent.putExtra(KEY_HEAD_IMG_URL, headImgUrl);
		context.startActivity(intent);
	}
}

/*
 * Edits the user's work place text and saves it through ContactAbility. initView pre-fills the
 * field from UserData, and the title bar's extend button triggers the save. updateWorkPlace writes
 * the new value to local user data only after the server call succeeds, then leaves the screen.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.netease.nim.uikit.common.ToastHelper;

import java.util.List;

public class EditWorkPlaceActivity extends DPBaseActivity {
    /**
     * Upper limit on typed characters, applied as a length filter in initView.
     */
    private int maxInputLength = 30;
    private EditText editText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work_place;
    }

    @Override
    protected void initView() {
        setTitleBarText("工位信息");
        setExtendButtonText("完成");
        setExtendButtonTextColor("#196EFF");
        editText = findViewById(R.id.et_work_place);
        String job_station = UserData.getInstance().getJob_station(this);
        // Both the empty value and the placeholder saved for an empty field leave the box blank,
        // so the placeholder never appears as text.
        if (!job_station.equals("") && !job_station.equals("未填写")) {
            editText.setText(job_station);
        }
        // Input longer than 30 characters is cut off as it is typed or pasted.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        editText.requestFocus();
    }

    @Override
    protected void initListener() {
        onExtendTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated quick taps on the same button are dropped, so one tap sends one
                // request.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        // An empty field is saved as the same placeholder that initView hides, so
                        // clearing the text comes back as a blank box.
                        updateWorkPlace("未填写");
                    } else {
                        updateWorkPlace(editText.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void updateWorkPlace(String jobStation) {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.customMadeUserCard(this, jobStation, true, new BaseIntnetCallBack() {
            @Override
            public void doSuccessData( List data) {
                // Local data is updated only after the server accepts the value, so a failure
                // keeps the old value in both places.
                UserData.getInstance().setJob_station(EditWorkPlaceActivity.this, jobStation);
                ToastHelper.showToast(EditWorkPlaceActivity.this, "编辑成功");
                // Closes the screen after saving. On failure the screen stays open with the typed
                // text, so the user can try again.
                onBackPressed();
            }

            @Override
            public void doFailed(String errorStr) {
                ToastHelper.showToast(EditWorkPlaceActivity.this, "编辑失败");
                Log.i("EditWorkPlaceActivity", "doFailed: "+errorStr);
            }

            @Override
            public void doSuccess(String success) {

            }
        });
    }
}

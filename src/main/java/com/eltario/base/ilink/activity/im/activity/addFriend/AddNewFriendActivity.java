/*
 * Lets the user find a contact by phone number or by scanning a QR code, and shows the user's own
 * card with a QR code that encodes their user code. Typing in the search view swaps the scan and
 * my-QR entries for a "find this number" row; tapping that row runs a phone lookup through the
 * contact ability, and getUserInfoByPhoneCallBack then opens UserInfoActivity in one of two ways
 * depending on whether the match is in the current tenant. Scans start CaptureActivity after a
 * camera permission check, and the result comes back through onActivityResult under REQ_QR_CODE.
 * The own card is rebuilt on each onResume.
 */
package com.eltario.base.ilink.activity.im.activity.addFriend;

import android.content.Intent;
import android.dawnpro.com.scanlibrary.qrcode.CaptureActivity;
import android.dawnpro.com.scanlibrary.qrcode.MakeQR;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.commen.ScanQRResult;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.event.ContactEvent.GetUserInfoByPhoneCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加新朋友
 */

public class AddNewFriendActivity extends DPBaseActivity {

    private CustomSreachViewNoImg search_view_custom;
    private View ll_findPhone;
    private View scan;
    private View myQRCode;
    private TextView tv_findPhone;
    /**
     * Holds the trimmed search text and is updated on every text change; it is what the lookup
     * sends when the find row is tapped.
     */
    private String phoneNumber = "";
    private TextView tv_name;
    private ImageView iv_qrcode;
    private TextView tv_company;
    /**
     * Request code for CaptureActivity; onActivityResult only handles results that carry this
     * value.
     */
    private final static int REQ_QR_CODE = 9999;
    private ContactUserInfoModel contactUserInfoModel;
    boolean isMyFriend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate so that they are already set when the base
        // class's onCreate runs.
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.add_buddy));
        search_view_custom = (CustomSreachViewNoImg) findViewById(R.id.search_view_custom);
        ll_findPhone = findViewById(R.id.ll_findPhone);
        scan = findViewById(R.id.cl_scan);
        myQRCode = findViewById(R.id.ll_myQRCode);
        tv_findPhone = (TextView) findViewById(R.id.tv_findPhone);

        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_company = (TextView) findViewById(R.id.tv_company);
    }

    @Override
    protected void initListener() {
        search_view_custom.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String s) {
                phoneNumber = s.trim();
                // Empty input restores the scan and my-QR entries and hides the find row. Note
                // that tv_findPhone keeps its last text, because only the non-empty branch
                // rewrites it.
                if (phoneNumber.length() == 0) {
                    search_view_custom.setRightIconVisibility(false);
                    ll_findPhone.setVisibility(View.GONE);
                    scan.setVisibility(View.VISIBLE);
                    myQRCode.setVisibility(View.VISIBLE);
                } else {
                    search_view_custom.setRightIconVisibility(true);
                    ll_findPhone.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the space of the scan and QR entries, so
                    // the layout around them doesn't shift while the user types.
                    scan.setVisibility(View.INVISIBLE);
                    myQRCode.setVisibility(View.INVISIBLE);
                    // For example, typing " 123 " stores "123" and shows the label "查找手机号：123".
                    tv_findPhone.setText("查找手机号：" + phoneNumber);
                }
            }
        });
        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String s) {
            }
        });
        search_view_custom.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view_custom.clear();
            }
        });
        ll_findPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).getUserInfoByPhone(AddNewFriendActivity.this, "/ilink-address-book/getUserInfoByPhone", "YOUR_ACCESS_KEY", phoneNumber, true, getUserInfoByPhoneCallBack);
                search_view_custom.clear();
            }
        });
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CaptureActivity is only started once camera permission is granted; a refusal
                // shows a toast, and the no-ask case does nothing.
                RxPermissionsUtils.cameraPermissionApply(getActivity(), new RxPermissionsUtils.RxPermissionListener() {
                    @Override
                    public void accept() {
                        Intent intent = new Intent(AddNewFriendActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, REQ_QR_CODE);
                    }

                    @Override
                    public void refuse() {
                        ToastComponent.normal(AddNewFriendActivity.this, "权限被拒绝！");
                    }

                    @Override
                    public void noAsk() {

                    }
                });
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With no stored portrait, a text portrait is drawn from the user name alone; otherwise
        // the portrait URL is loaded with the default image options.
        if (UserData.getInstance().getPortrait(getActivity()).isEmpty()) {
            HeadPortraitUtils.setTextHeadPortrait(getActivity(),
                    "", UserData.getInstance().getUserName(getActivity()), ((CustomImgeView) findViewById(R.id.iv_head)));
        } else {
            HeadPortraitUtils.setTextHeadPortraitAndDefault(getActivity(),
                    UserData.getInstance().getPortrait(getActivity()), UserData.getInstance().getUserName(getActivity()), ((ImageView) findViewById(R.id.iv_head)), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
        }
        tv_name.setText(UserData.getInstance().getUserName(getActivity()));
        tv_company.setText(UserData.getInstance().getCompany_name(getActivity()));

        // Builds the payload {"qr_type":"vcard","data":[{"user_code":<own code>}]} and renders it
        // into iv_qrcode. A JSONException skips the QR image but leaves the name and company
        // already set.
        JSONObject myobject = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_code", UserData.getInstance().getUserCode(this));
            array.put(jsonObject);
            myobject.put("qr_type", "vcard");
            myobject.put("data", array);
            MakeQR.createQRcodeImage(myobject.toString(), iv_qrcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private GetUserInfoByPhoneCallBack getUserInfoByPhoneCallBack = new GetUserInfoByPhoneCallBack() {
        @Override
        public void doSuccess(List<EmployeeModel> employeeModelList) {
            // A null or empty result shows an info dialog and opens no screen.
            if (employeeModelList == null || employeeModelList.size() == 0) {
                DialogComponent.showInfo(AddNewFriendActivity.this, "未搜索到相关用户", "无法找到该用户");
                return;
            }
            // Only the first match is used, even if the lookup returns several.
            EmployeeModel employeeModel = employeeModelList.get(0);
            DepartmentModel friendModel = new DepartmentModel();
            // Same tenant: the employee's fields are copied into a DepartmentModel and passed as
            // "obj". Another tenant: the EmployeeModel is passed as-is, together with the searched
            // number.
            if (employeeModel.getTenant_code().equals(UserData.getInstance().getCurrentTanentCode(getActivity()))) {
                Intent intent = new Intent();
                friendModel.setId(employeeModel.getId());
                friendModel.setCode(employeeModel.getCode());
                friendModel.setName(employeeModel.getName());
                friendModel.setJob(employeeModel.getJob());
                friendModel.setLabel(employeeModel.getLabel());
                friendModel.setDept(employeeModel.getDept());
                friendModel.setImg_url(employeeModel.getImg_url());
                friendModel.setIm_accid(employeeModel.getIm_accid());
                friendModel.setU_id(employeeModel.getU_id());
                friendModel.setOldDataSelected(employeeModel.isOldDataSelected());
                intent.putExtra("obj", friendModel);
                intent.setClass(AddNewFriendActivity.this, UserInfoActivity.class);
                startActivity(intent);
            } else {
                // The number is recovered from the label rather than from phoneNumber, because the
                // search view was cleared right after the request was made. The label still holds
                // the last non-empty search.
                Intent intent = new Intent();
                intent.putExtra("employeeModel", employeeModel);
                // This takes the text after the "查找手机号：" prefix of the label, which is the
                // searched number.
                String findLabel = tv_findPhone.getText().toString().trim();
                intent.putExtra("phoneNum", findLabel.startsWith("查找手机号：") ? findLabel.substring("查找手机号：".length()) : findLabel);
                intent.setClass(AddNewFriendActivity.this, UserInfoActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void doFail(String str) {
            // The failure message from the lookup is shown unchanged as a toast.
            ToastComponent.normal(AddNewFriendActivity.this, str);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any request code are ignored before the request code is
        // checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_QR_CODE) {
            if (data != null) {
                // The scanned text comes back under the "barCode" extra and is handed to
                // ScanQRResult, which decides what to do with it.
                String barcode = data.getExtras().getString("barCode");
                ScanQRResult.scanQRResultFor(getActivity(), barcode);
            } else {
                ToastComponent.info(getActivity(), getString(R.string.scan_nulldata));
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}

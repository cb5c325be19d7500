/*
 * Launches the contact picking screen and provides helpers around it. An Option object, put into
 * the intent under the key EXTRA_DATA, configures ContactSelectActivity. Results reach the caller
 * in one of two ways. With the request-code overload, the caller's onActivityResult receives
 * whatever result the screen sets. With the callback overload, a SelectorCallBack is registered on
 * the shared SelectorCallBackManager, and closeSelectorPage can finish the screen once a selection
 * arrives. The remaining helpers build Contact objects, either from a DepartmentModel or from the
 * current user's stored data.
 */
package com.netease.nim.uikit.business.contact.selector2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.callback.SelectorCallBack;
import com.netease.nim.uikit.business.contact.selector2.callback.SelectorListener;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectorBuilder {


    /**
     * 进入联系人选择页面
     *
     * @param context      上下文
     * @param option       可选项
     * @param requestCode  请求码
     */
    public static void startContactSelector(Context context, Option option, int requestCode) {
        // The context must be an Activity, because the cast used to call startActivityForResult
        // throws ClassCastException otherwise. Option is Serializable, so it travels as a
        // Serializable extra.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DATA", option);
        intent.setClass(context, ContactSelectActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);

    }

    /**
     * 进入联系人选择页面
     *
     * @param context      上下文
     * @param option       可选项
     */
    public static void startContactSelector(Context context, Option option, SelectorCallBack callBack) {
        // A null callback only shows a short Toast and returns, without registering anything or
        // opening the screen.
        if(callBack==null){
            Toast.makeText(context, "callback不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set before the option is put into the intent, so the screen receives
        // needCallBack set to true. It also stays set on the caller's own Option object.
        option.needCallBack = true;
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DATA", option);
        intent.setClass(context, ContactSelectActivity.class);

        // The manager is a static single instance that holds one listener, so this replaces any
        // listener registered earlier, and only the latest caller's callback is reached. When a
        // selection is delivered, the callback runs first. Then, if closeAfterSelect is true (the
        // default), the page is closed. The screen is then started with plain startActivity, since
        // results come through this listener rather than through a request code.
        SelectorCallBackManager.getInstance(context).setSelectorListener(new SelectorListener() {
            @Override
            public void onSelect(List<Contact> data) {
                if(callBack!=null){
                    callBack.onSelect(data);
                    if(option.closeAfterSelect){
                        closeSelectorPage();
                    }
                }

            }
        });

        ((Activity) context).startActivity(intent);

    }

    /**
     * 关闭选择器页面
     */
    public static void closeSelectorPage() {
        // Does nothing when no screen reference is held. Otherwise the SelectorManager state is
        // cleared before the screen is finished. The static reference is then reset to null, so a
        // second call does nothing.
        if (ContactSelectActivity.selectActivity != null) {
            SelectorManager.getInstance().clear();
            ContactSelectActivity.selectActivity.get().finish();
            ContactSelectActivity.selectActivity = null;
        }
    }

    /**
     * 部门数据转换为联系人
     */
    public static Contact formartDepartmentData2Contact(DepartmentModel model) {
        // Copies the fields one by one from the model into a new Contact, including its selected
        // state; the model itself is left unchanged.
        Contact contact = new Contact();
        contact.setFlag(model.getFlag());
        contact.setId(model.getId());
        contact.setHas_child(model.getHas_child());
        contact.setName(model.getName());
        contact.setType(model.getType());
        contact.setCode(model.getCode());
        contact.setJob(model.getJob());
        contact.setIm_accid(model.getIm_accid());
        contact.setImg_url(model.getImg_url());
        contact.setLabel(model.getLabel());
        contact.setNum(model.getNum());
        contact.setU_id(model.getU_id());
        contact.setUser_code(model.getUser_code());
        contact.setSelected(model.isSelected());
        return contact;
    }

    /**
     * 当前登录用户本人的联系人信息
     */
    public static Contact getUserSelfContact() {
        // Each value is read through UserData using the application context from AppData. Only the
        // ID, IM account, user code, name and portrait are filled in, and all other Contact fields
        // keep their defaults.
        Contact contact = new Contact();
        contact.setU_id(UserData.getInstance().getuID(AppData.getInstance().getContext()));
        contact.setIm_accid(UserData.getInstance().getIMAccount(AppData.getInstance().getContext()));
        contact.setUser_code(UserData.getInstance().getUserCode(AppData.getInstance().getContext()));
        contact.setName(UserData.getInstance().getUserName(AppData.getInstance().getContext()));
        contact.setImg_url(UserData.getInstance().getPortrait(AppData.getInstance().getContext()));
        return contact;
    }


    /**
     * 联系人 可选项
     */
    public static class Option implements Serializable {

        /**
         * 默认最少选择一人
         */
        public int minSelectNum = 1;
        /**
         * 最少选择必须选择的提示文字
         */
        public String minSelectedTip = null;

        /**
         * 最多选人数
         */
        public int maxSelectNum = 200;
        /**
         * 最多选择人数不能超出的提示文字
         */
        public String maxSelectedTip = null;
        /**
         * 是否可选本人
         */
        public boolean containMyself = false;
        /**
         * 本人是否选中 默认不选中
         */
        public boolean myselfUI = false;
        /**
         * 退出是否弹框 默认弹框
         */
        public boolean backDialog = true;
        /**
         * 已经选中的
         */
        public List<Contact> alreadySelectedAccounts = null;

        /**
         * 不可选的属性
         */
        public List<Contact> disableSelectedAccounts = null;

        /**
         * 被过滤选中的用户
         */
        public List<Contact> filterSelectedAccounts = null;

        /**
         * 是否可以搜索
         */
        public boolean searchVisible = true;


        /**
         * 是否可以多选
         */
        public boolean multi = true;


        /**
         * 是否可以选择IM群群成员
         */
        public boolean hasSelectImTeam = true;

        /**
         * 是否需要水印
         */
        public boolean openWaterMark = true;

        //来源
        public String funSource = "default";
        /***
         * 跳转的联系人页面
         */
        public Class<? extends Activity> activityClass=ContactSelectActivity.class;

        /**
         * 放置 key value字段
         */
        public Map<String, String> stringMap = new HashMap<>();


        /**
         * 是否需要回调
         */
        public boolean needCallBack = false;

        /**
         * 回调之后是否关闭
         */
        public boolean closeAfterSelect = true;

    }
}

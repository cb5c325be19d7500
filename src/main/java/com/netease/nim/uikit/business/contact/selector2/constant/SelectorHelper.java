/*
 * Static helpers for the contact selector. Converters turn department models, friend entities and
 * cached user records into the selector's Contact and Department types. A lookup maps scenario
 * strings to limits, and two routines work on the shared selection in SelectorManager.
 * pustAlreadySelectedPerson seeds that selection from an option, and updateBottomNum renders its
 * total against the option's limit, so both act on whatever SelectorManager currently holds.
 */
package com.netease.nim.uikit.business.contact.selector2.constant;

import android.text.TextUtils;
import android.widget.TextView;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.contact.selector2.entity.Department;

public class SelectorHelper {
    /**
     * Copies every field of the model one-to-one into a new Department, including the num member
     * count that later feeds the selection totals. Null input yields null.
     */
    public static Department convertToDept(DepartmentModel departmentModel) {
        if (departmentModel == null) {
            return null;
        }
        Department department = new Department();
        department.setId(departmentModel.getId());
        department.setCode(departmentModel.getCode());
        department.setDept(departmentModel.getDept());
        department.setFlag(departmentModel.getFlag());
        department.setHas_child(departmentModel.getHas_child());
        department.setIm_accid(departmentModel.getIm_accid());
        department.setImg_url(departmentModel.getImg_url());
        department.setJob(departmentModel.getJob());
        department.setLabel(departmentModel.getLabel());
        department.setLocked(departmentModel.isLocked());
        department.setName(departmentModel.getName());
        department.setSelected(departmentModel.isSelected());
        department.setType(departmentModel.getType());
        department.setU_id(departmentModel.getU_id());
        department.setNum(departmentModel.getNum());
        return department;
    }

    /**
     * Same field mapping as convertToDept but into a Contact. Any exception from a getter or
     * setter is printed, and the partly filled Contact is still returned rather than null.
     */
    public static Contact convertToContact(DepartmentModel departmentModel) {
        if (departmentModel == null) {
            return null;
        }
        Contact contact = new Contact();
        try {
            contact.setId(departmentModel.getId());
            contact.setCode(departmentModel.getCode());
            contact.setDept(departmentModel.getDept());
            contact.setFlag(departmentModel.getFlag());
            contact.setHas_child(departmentModel.getHas_child());
            contact.setIm_accid(departmentModel.getIm_accid());
            contact.setImg_url(departmentModel.getImg_url());
            contact.setJob(departmentModel.getJob());
            contact.setLabel(departmentModel.getLabel());
            contact.setLocked(departmentModel.isLocked());
            contact.setName(departmentModel.getName());
            contact.setSelected(departmentModel.isSelected());
            contact.setType(departmentModel.getType());
            contact.setU_id(departmentModel.getU_id());
            contact.setNum(departmentModel.getNum());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contact;
    }

    /**
     * Maps a friend into a Contact, fixing flag to 1 and type to "user". It reuses the department
     * name as the label and uses the friend's old-data-selected state as the locked flag.
     */
    public static Contact converToFriend(FriendEntity friendEntity) {

        if (friendEntity == null) {
            return null;
        }

        Contact contact = new Contact();
        contact.setId(friendEntity.getId());
        contact.setCode(friendEntity.getUser_code());
        contact.setDept(friendEntity.getDept_name());
        contact.setFlag(1);
        contact.setIm_accid(friendEntity.getIm_accid());
        contact.setImg_url(friendEntity.getImgsrc());
        contact.setJob(friendEntity.getJob());
        contact.setLabel(friendEntity.getDept_name());
        contact.setLocked(friendEntity.isOldDataSelected());
        contact.setName(friendEntity.getUser_name());
        contact.setSelected(friendEntity.isSelected());
        contact.setType("user");
        contact.setU_id(friendEntity.getU_id());
        return contact;
    }

    /**
     * Builds a Contact from the local user cache for an IM account. It returns null when the cache
     * has no entry. If the lookup or a conversion throws, the Contact is returned with whatever
     * fields were set before the failure.
     */
    public static Contact getContactByAccid(String im_accid) {
        Contact contact = new Contact();

        try {
            UsersCacheEntity userCacheEntity = UsersInfoCache.getUserCacheEntityByAccid(BaseApplication.getContext(), im_accid);
            if (userCacheEntity == null)
                return null;

            contact.setId(userCacheEntity.getU_id());
            contact.setCode(userCacheEntity.getUser_code());
            contact.setDept(userCacheEntity.getDept_name());
            contact.setFlag(1);
            contact.setIm_accid(userCacheEntity.getIm_accid());
            contact.setImg_url(userCacheEntity.getUser_img());
            contact.setJob(userCacheEntity.getJob());
            contact.setLabel(userCacheEntity.getDept_name());
            contact.setName(userCacheEntity.getUser_name());

            // u_id is stored as a string in the cache, so it is parsed to a long only when
            // non-empty. A non-numeric value throws here and is caught below, leaving u_id and
            // type unset.
            if (!TextUtils.isEmpty(userCacheEntity.getU_id())) {
                contact.setU_id(Long.valueOf(userCacheEntity.getU_id()));
            }
            contact.setType("user");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contact;
    }

    /**
     * 不同场景选人限制
     *
     * @param venueText
     * @return
     */
    public static int getMaxSelectNum(String venueText) {
        // Example: "GROUP_CHAT" gives 1000, "FORWARDONE" gives 50, and any unlisted string such as
        // FUN_SOURCE_DEFAULT keeps the default of 200.
        int max_selectnum = SelectorConfig.MAXDEFAULE;
        switch (venueText) {
            case SelectorConfig.FORWARDONE:
                max_selectnum = SelectorConfig.MAXFORWARDONE;
                break;
            case SelectorConfig.SCHEDULE:
                max_selectnum = SelectorConfig.MAXSCHEDULESELECTNUM;
                break;
            case SelectorConfig.GROUP_CHAT:
                max_selectnum = SelectorConfig.MAXGROUPNUM;
                break;
            case SelectorConfig.VIDEOMEETING:
                max_selectnum = SelectorConfig.MAXVIDEOMEETINGNUM;
            default:
                break;
        }
        return max_selectnum;
    }

    /**
     * Adds each preselected contact from the option to the shared selected-person list. It skips
     * the logged-in account when containMyself is false and skips contacts the list already
     * contains, judged by Contact's equality. A null or empty preselection does nothing.
     */
    public static void pustAlreadySelectedPerson(SelectorBuilder.Option option) {
        if (option.alreadySelectedAccounts != null && option.alreadySelectedAccounts.size() > 0) {
            for (Contact contact : option.alreadySelectedAccounts) {
                if (!option.containMyself && TextUtils.equals(contact.getIm_accid(), NimUIKit.getAccount())) {
                    continue;
                }
                // getSelectedPersonList is called on each pass, so contacts without an accid are
                // purged from the shared list before each check.
                if (!SelectorManager.getInstance().getSelectedPersonList().contains(contact)) {
                    SelectorManager.getInstance().getSelectedPersonList().add(contact);
                }
            }
        }
    }

    /**
     * Shows the selection total, persons plus the member count of every selected department, in
     * two views. Example: 3 persons and departments with num 10 and 5 give 18, shown as "18" and
     * "(18/200)" when maxSelectNum is 200.
     */
    public static void updateBottomNum(TextView tvNum, TextView tvNum2, SelectorBuilder.Option option) {
        int selectedPersonsize = SelectorManager.getInstance().getSelectedPersonList().size();
        int selectedDeptsize = 0;
        for (Department department : SelectorManager.getInstance().getSelectedDeptList()) {
            selectedDeptsize = selectedDeptsize + department.getNum();
        }
        int total = selectedPersonsize + selectedDeptsize;
        tvNum.setText(String.valueOf(total));
        tvNum2.setText("(" + String.valueOf(total) + "/" + option.maxSelectNum + ")");

    }

    /**
     * Builds a Contact for the logged-in user from stored user data, marked as selected. Code and
     * usercode both get the user code, while dept, job and type are left unset.
     */
    public static Contact getMySelfModel() {
        Contact loginEntity = new Contact();

        loginEntity.setId(UserData.getInstance().getUserID(BaseApplication.getContext()));
        loginEntity.setCode(UserData.getInstance().getUserCode(BaseApplication.getContext()));
        loginEntity.setName(UserData.getInstance().getUserName(BaseApplication.getContext()));
        loginEntity.setIm_accid(UserData.getInstance().getIMAccount(BaseApplication.getContext()));
        loginEntity.setImg_url(UserData.getInstance().getPortrait(BaseApplication.getContext()));
        loginEntity.setUsercode(UserData.getInstance().getUserCode(BaseApplication.getContext()));
        loginEntity.setSelected(true);

        return loginEntity;
    }

}

/*
 * Eagerly created singleton holding the shared state of the contact picker: the selected and
 * deleted people and organisations, the schedule and meeting participants, the locked people, two
 * running counters and a stack of open picker activities. Getters return the live lists, so
 * screens change the state directly and see each other's changes. pushActivity and popActivity
 * track the open pages, and removeAllButLastOne closes all of them except the first. Without
 * clear, selections carry over into the next picking session, because the instance lives as long
 * as the process.
 */
package com.eltario.baseabilitysdk.constant;

import android.app.Activity;
import android.content.Intent;

import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 选人页面共用的选择状态：按 im_accid 记录的选中标记、选中的人员 / 组织 / 日程参与人 / 会议成员、
 * 选中人数，以及选人流程打开的页面栈。
 */
public class ContactSelectedList {
    /**
     * 选人流程里“多选直接返回”的结果码，页面栈逐级把它带回到第一个页面。
     */
    private static final int CONTACT_RESULT_TRUNBACK_CODE = 99;
    private static final ContactSelectedList instance = new ContactSelectedList();

    /**
     * Maps an im_accid to its selected flag. Hashtable rejects null keys and values, so both must
     * be non-null.
     */
    private Hashtable<String, Boolean> hashtable = new Hashtable<>();
    private List<DepartmentModel> selectedPersonDepartmentModels = new ArrayList<>();
    private List<DepartmentModel> detelePersonDepartmentModels = new ArrayList<>();
    private List<DepartmentModel> selectedOrgDepartments = new ArrayList<>();
    private List<DepartmentModel> deleteOrgDepartments = new ArrayList<>();
    private List<DepartmentModel> selectedJoinedSchedule = new ArrayList<>();
    private List<DepartmentModel> selectedJoinedMeeting = new ArrayList<>();
    private List<String> lockPerson = new ArrayList<>();
    /**
     * A pushed page stays referenced here until popActivity or removeAllButLastOne drops it.
     */
    private List<Activity> activityStack = new ArrayList<>();
    private int num;
    private int scheduleNum;

    public static ContactSelectedList getInstance() {
        return instance;
    }

    public Hashtable<String, Boolean> getHashtable() {
        return hashtable;
    }

    public List<DepartmentModel> getSelectedPersonDepartmentModels() {
        return selectedPersonDepartmentModels;
    }

    public List<DepartmentModel> getDetelePersonDepartmentModels() {
        return detelePersonDepartmentModels;
    }

    public List<DepartmentModel> getSelectedOrgDepartments() {
        return selectedOrgDepartments;
    }

    public List<DepartmentModel> getDeleteOrgDepartments() {
        return deleteOrgDepartments;
    }

    public List<DepartmentModel> getSelectedJoinedSchedule() {
        return selectedJoinedSchedule;
    }

    /**
     * Replaces the list object, so a list obtained earlier from getSelectedJoinedSchedule no
     * longer reflects the stored selection.
     */
    public void setSelectedJoinedSchedule(List<DepartmentModel> selectedJoinedSchedule) {
        this.selectedJoinedSchedule = selectedJoinedSchedule;
    }

    public List<DepartmentModel> getSelectedJoinedMeeting() {
        return selectedJoinedMeeting;
    }

    public List<String> getLockPerson() {
        return lockPerson;
    }

    public int getNum() {
        return num;
    }

    /**
     * 选中人数加上 change（取消选中时为负数）。
     */
    public void setNum(int change) {
        // For example, with num at 3, setNum(1) makes 4, and setNum(-2) then makes 2. Nothing
        // keeps num from going below zero.
        num += change;
    }

    public int getScheduleNum() {
        return scheduleNum;
    }

    /**
     * 日程参与人数加上 change（取消选中时为负数）。
     */
    public void setScheduleNum(int change) {
        // Works the same way as setNum, but on a separate counter that clear also resets to 0.
        scheduleNum += change;
    }

    /**
     * 选中人数是否已达到 key 对应的上限。
     */
    public boolean isFull(String key) {
        // Only the MAXGROUPNUM key has a limit, and any other key, null included, returns false.
        // For example, if maxGroupNum were 50, num 50 would count as full and 49 would not.
        if (IAppDefaultConfig.MAXGROUPNUM.equals(key)) {
            return num >= IAppDefaultConfig.maxGroupNum;
        }
        return false;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        // Removes the first entry equal to the activity. An activity that was never pushed leaves
        // the stack unchanged.
        activityStack.remove(activity);
    }

    public int getActivityStackSize() {
        return activityStack.size();
    }

    /**
     * 选人完成：关闭第一个页面之上的所有选人页面，并把结果 data 逐级带回第一个页面。
     */
    public void removeAllButLastOne(Intent data) {
        // An empty stack has no first page to keep, and get(0) would throw.
        if (activityStack.isEmpty()) {
            return;
        }
        Activity first = activityStack.get(0);
        // Walks down from the top to index 1, removing each entry, so the first page stays as the
        // only element. For example, with pages A, B, C on the stack, the loop finishes C and then
        // B, leaving [A].
        for (int i = activityStack.size() - 1; i > 0; i--) {
            Activity activity = activityStack.remove(i);
            // The same activity may have been pushed more than once. Copies of the first page are
            // removed from the list but not finished.
            if (activity != first) {
                // Each finished page gets result code 99 together with data, so the page below it
                // receives them in onActivityResult.
                activity.setResult(CONTACT_RESULT_TRUNBACK_CODE, data);
                activity.finish();
            }
        }
    }

    /**
     * 清空所有选择。
     */
    public void clear() {
        hashtable.clear();
        selectedPersonDepartmentModels.clear();
        detelePersonDepartmentModels.clear();
        selectedOrgDepartments.clear();
        deleteOrgDepartments.clear();
        // Uses a fresh list rather than clear(), so a list handed out earlier by the getter, or
        // set through setSelectedJoinedSchedule, keeps its contents.
        selectedJoinedSchedule = new ArrayList<>();
        selectedJoinedMeeting.clear();
        lockPerson.clear();
        // The counters reset along with the lists. clear leaves the activity stack untouched.
        num = 0;
        scheduleNum = 0;
    }
}

/*
 * Unit tests of the selector2 rules, run straight against SelectorHelper and the SelectorManager
 * singleton without opening a screen. @Before initialises the IM UI kit and logs in as alice, so
 * the helper can tell the user's own account from others. It also clears the singleton's lists,
 * which would otherwise carry one test's selection into the next. The tests cover which accounts
 * are counted, how selected people and departments are matched, and the bottom-bar count against
 * the maximum.
 */
package com.netease.nim.uikit.business.contact;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.contact.selector2.entity.Department;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选人的规则：同一 IM 账号只算一人（自己仅在 containMyself 时计入），同一部门只算一次，底栏人数 = 人数 + 所选部门人数
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorRulesTest {

    @Before
    public void clear() {
        NimUIKit.init(RuntimeEnvironment.getApplication());
        // The logged-in account "alice" is what the selection rules treat as "myself".
        NimUIKit.login(new LoginInfo("alice", "token"), null);
        SelectorManager.getInstance().clear();
    }

    /**
     * A Contact with only its IM account set, enough for the matching rules that the tests use.
     */
    private static Contact person(String accid) {
        Contact contact = new Contact();
        contact.setIm_accid(accid);
        return contact;
    }

    @Test
    public void samePersonCountsOnceAndSelfOnlyWhenAsked() {
        SelectorBuilder.Option option = new SelectorBuilder.Option();
        // Input: bob twice, the user's own account and an empty account; only one entry survives,
        // so duplicates collapse and both self and the empty account are dropped.
        option.alreadySelectedAccounts = new ArrayList<>(Arrays.asList(person("bob"), person("bob"), person("alice"), person("")));
        SelectorHelper.pustAlreadySelectedPerson(option);
        assertEquals(1, SelectorManager.getInstance().getSelectedPersonList().size());

        option.containMyself = true;
        // Pushing the same list again with containMyself set gives 2: bob is not added a second
        // time and alice now counts.
        SelectorHelper.pustAlreadySelectedPerson(option);
        assertEquals(2, SelectorManager.getInstance().getSelectedPersonList().size());

        // Removing a new Contact with the same account works, so people match by IM account; only
        // alice is left at index 0.
        SelectorManager.getInstance().getSelectedPersonList().remove(person("bob"));
        assertEquals("alice", SelectorManager.getInstance().getSelectedPersonList().get(0).getIm_accid());
    }

    @Test
    public void bottomCountAddsTheHeadcountOfSelectedDepartments() {
        Department dept = new Department();
        dept.setId("D1");
        dept.setNum(10);
        Department again = new Department();
        again.setId("D1");
        SelectorManager.getInstance().getSelectedDeptList().add(dept);
        SelectorManager.getInstance().getSelectedPersonList().add(person("bob"));
        // A second Department with the same id and no headcount is found at index 0, so
        // departments match by id alone.
        assertEquals(0, SelectorManager.getInstance().getSelectedDeptList().indexOf(again));

        SelectorBuilder.Option option = new SelectorBuilder.Option();
        option.maxSelectNum = 200;
        TextView num = new TextView(RuntimeEnvironment.getApplication());
        TextView limit = new TextView(RuntimeEnvironment.getApplication());
        SelectorHelper.updateBottomNum(num, limit, option);
        // One person plus the department's headcount of 10 gives 11.
        assertEquals("11", num.getText().toString());
        // The limit text shows the same total over maxSelectNum.
        assertEquals("(11/200)", limit.getText().toString());
    }
}

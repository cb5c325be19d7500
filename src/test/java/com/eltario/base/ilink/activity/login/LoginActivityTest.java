/*
 * Drives the log-in screen from a fresh launch in each test. setUp starts the app through
 * StartTestSupport and takes the LoginActivity the launch reaches. Each test then types into the
 * form and clicks, and checks the result on the next screen, in toasts, in the shared UserData and
 * preferences, or in the server's store of users and texted codes. The store is read back to learn
 * values the app was given, such as the issued token or a texted code, so no test hard-codes them.
 * tearDown stops the support, so the next test begins with nothing left over.
 */
package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.user.activity.CheckVCodeActivity;
import com.eltario.base.ilink.activity.user.activity.SetNewPasswordActivity;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The log-in screen the splash screen opens: password and SMS-code forms, the consent to the
 * terms, and where a log-in leads.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Holds the launched app and its server, built anew for each test.
     */
    private StartTestSupport start;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
        start.launch();
        // On a first start the splash screen leads here, so the log-in screen is taken from the
        // launch instead of being started directly.
        login = start.next(LoginActivity.class);
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * setText fires the field's text watchers, and the log-in button's enabled state follows them.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginOpensHome() throws Exception {
        // With both fields empty the button starts disabled. Once both are typed it turns on, and
        // the wait allows that change to come after the setText calls.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(R.id.met_login_account, "zhangsan");
        type(R.id.met_login_password, "123456");
        StartTestSupport.waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        // Consent is ticked before the click, so the agreement dialog tested in
        // loginAsksForConsentFirstAndGoesOnWhenAgreed does not appear.
        login.findViewById(R.id.btn_login).performClick();

        start.next(HomeActivity.class);
        // For this user, both the user code and the IM account equal the typed account name.
        assertEquals("zhangsan", UserData.getInstance().getUserCode(start.app));
        assertEquals("zhangsan", UserData.getInstance().getIMAccount(start.app));
        // the web token the log-in issued, handed to web pages
        assertEquals(start.server.store.find("users", "user_code", "zhangsan").get("dptokens").getAsString(), UserData.TOKEN);
        // the password is kept neither in the settings nor in the user file
        assertFalse(SPUtils.getInstance(start.app).contains("PASSWORD"));
        // Reads the whole user file as text in the platform charset and checks that the typed
        // password does not appear anywhere in it.
        assertFalse(new String(Files.readAllBytes(new File(start.app.getFilesDir(), "myuserdata.txt").toPath())).contains("123456"));
    }

    /** Types the code texted to the phone into the code screen that opened and confirms it. */
    private void enterTextedCode(String phone) throws Exception {
        // Used by both the register flow and the forgotten-password flow. Each asks the server to
        // text a code and then opens this code screen.
        CheckVCodeActivity check = start.next(CheckVCodeActivity.class);
        // The code is known only after the server stores it under the phone number, so the test
        // waits for that key before reading it.
        StartTestSupport.waitUntil(() -> start.server.store.codes.containsKey(phone));
        String code = start.server.store.codes.get(phone);
        ViewGroup boxes = check.findViewById(R.id.verification_code_view);
        // The code view holds one EditText per digit. Six boxes each get one character, so a code
        // shorter than six characters makes substring throw.
        for (int i = 0; i < 6; i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        check.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void registeredPhoneLogsInAsTheNewUser() throws Exception {
        // Registration goes from phone to texted code, then password, then name, and ends back on
        // the log-in screen, where the new number and password must work.
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = start.next(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800000009");
        register.findViewById(R.id.tv_ok).performClick();
        enterTextedCode("13800000009");
        SetNewPasswordActivity password = start.next(SetNewPasswordActivity.class);
        ((EditText) password.findViewById(R.id.dt_password)).setText("abcd123!");
        password.findViewById(R.id.tv_ok).performClick();
        RegisterUseInfoActivity name = start.next(RegisterUseInfoActivity.class);
        ((EditText) name.findViewById(R.id.et_user_name)).setText("王五");
        name.findViewById(R.id.tv_ok).performClick();

        // The name screen leads back to log-in. login is reassigned so that type() acts on this
        // new instance.
        login = start.next(LoginActivity.class);
        type(R.id.met_login_account, "13800000009");
        type(R.id.met_login_password, "abcd123!");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        start.next(HomeActivity.class);
        // The name typed during registration is the one the home session carries.
        assertEquals("王五", UserData.getInstance().getUserName(start.app));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        // The account field supplies the phone number for the reset. The wait below checks the
        // seeded user's stored password, so this number belongs to that user.
        type(R.id.met_login_account, "13800000001");
        login.findViewById(R.id.tv_forget_password).performClick();
        enterTextedCode("13800000001");
        SetNewPasswordActivity reset = start.next(SetNewPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.dt_password)).setText("newpass88");
        ((EditText) reset.findViewById(R.id.dt_password2)).setText("newpass88");
        reset.findViewById(R.id.tv_ok).performClick();
        // Success shows only on the server, where the stored password field takes the new value.
        StartTestSupport.waitUntil(() -> "newpass88".equals(start.server.store.find("users", "user_code", "zhangsan").get("password").getAsString()));
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        type(R.id.met_login_account, "zhangsan");
        type(R.id.met_login_password, "654321");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();

        // The toast text is the server's answer. settle then lets pending work finish before the
        // check that no screen was started.
        StartTestSupport.waitUntil(() -> "用户名或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        StartTestSupport.settle();
        // getNextStartedActivity returns null when nothing was started, which means the log-in
        // screen stayed.
        assertNull(shadowOf(start.app).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsNotSent() throws Exception {
        type(R.id.met_login_account, "zhangsan");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();

        // With the password left empty, the click gives the app's own input_password prompt, and
        // the next check shows that no screen opens.
        assertEquals(login.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
        StartTestSupport.settle();
        assertNull(shadowOf(start.app).getNextStartedActivity());
    }

    @Test
    public void loginAsksForConsentFirstAndGoesOnWhenAgreed() throws Exception {
        type(R.id.met_login_account, "zhangsan");
        type(R.id.met_login_password, "123456");
        // Consent is left unticked here, so the click shows the agreement dialog instead of
        // logging in.
        login.findViewById(R.id.btn_login).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog text names the privacy policy document in book-title marks.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("《隐私政策》"));
        // Agreeing ticks the box and also carries on with the log-in that was held, reaching home
        // without a second click.
        dialog.findViewById(R.id.tv_agree).performClick();

        assertTrue(((CheckBox) login.findViewById(R.id.cb_privacy)).isChecked());
        start.next(HomeActivity.class);
    }

    @Test
    public void termsLinkOpensThePrivacyPage() throws Exception {
        // The link opens the same agreement dialog. Its text has two clickable spans, and the
        // second one leads to the privacy page.
        login.findViewById(R.id.tv_privacy_link).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Calling the span's onClick directly acts as a tap on its text.
        links[1].onClick(content);

        Intent page = shadowOf(start.app).getNextStartedActivity();
        assertEquals(WebPageActivityEx.class.getName(), page.getComponent().getClassName());
        // The page is opened by a URL passed in the jump_url extra.
        assertTrue(page.getStringExtra("jump_url").endsWith("/Privacy.html"));
    }

    @Test
    public void smsCodeLoginOpensHome() throws Exception {
        // Switches the form to SMS mode, whose fields are the phone number and the code.
        login.findViewById(R.id.tv_login_sms).performClick();
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        type(R.id.met_login_phone, "13800000001");
        login.findViewById(R.id.tv_sendvalidatecode).performClick();
        StartTestSupport.waitUntil(() -> login.getString(R.string.toast_send_success).equals(ShadowToast.getTextOfLatestToast()));

        type(R.id.met_login_validatecode, start.server.store.codes.get("13800000001"));
        // Entering the code is what enables the button here, so the test waits for that before
        // clicking.
        StartTestSupport.waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();

        start.next(HomeActivity.class);
        // An SMS log-in with this phone number lands on the seeded user's code, so the number
        // belongs to that user.
        assertEquals("zhangsan", UserData.getInstance().getUserCode(start.app));
    }

    @Test
    public void pickedAreaCodeShowsInTheForm() throws Exception {
        // The area-code row opens a picker list.
        login.findViewById(R.id.ll_areaCode).performClick();
        AreaCodeActivity areaCodes = start.next(AreaCodeActivity.class);
        android.support.v7.widget.RecyclerView list = areaCodes.findViewById(R.id.rv_area_code);
        // A RecyclerView binds no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Two area codes are offered. Picking the second closes the picker, and its code then
        // shows on the log-in form.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(areaCodes.isFinishing());
        // The label changes only after the picker returns, so the test waits for it.
        StartTestSupport.waitUntil(() -> "852".equals(((TextView) login.findViewById(R.id.tv_areaCode)).getText().toString()));
    }
}

/*
 * Drives the login, register, find-password and change-password screens through their view
 * bindings against the backend, checking the toast each input check shows, the screen each action
 * starts and the token left in preferences. The login helper first stores the privacy agreement so
 * no dialog is shown, clicks login and waits until the screen finishes (success) or any toast
 * appears (failure). Accounts come from backend.addUser and verification codes from
 * backend.sentCode. Each test uses its own phone number, so accounts made in one test do not
 * collide with another's.
 */
package com.zenvivex.xinfutianshi.home.activity;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivex.xinfutianshi.R;
import com.zenvivex.xinfutianshi.TestSupport;
import com.zenvivex.xinfutianshi.user.WebActivity;
import com.zenvivex.xinfutianshi.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends TestSupport {
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Waiting, rather than asserting at once, covers checks that answer only after a request, and
     * still passes at once for checks that fail before any request.
     */
    private static void toastAfterClick(View view, String toast) {
        view.performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the login screen; gives the screen after its answer. */
    private static LoginActivity login(String mobile, String password) {
        PreferenceUtil.put(LoginActivity.AGREE_PRIVACY, true);
        // Clearing the last toast keeps an earlier one from ending the wait below at once, so any
        // toast seen afterwards belongs to this click.
        ShadowToast.reset();
        LoginActivity login = open(LoginActivity.class);
        type(login.binding.etPhone, mobile);
        type(login.binding.etPw, password);
        login.binding.tvLogin.performClick();
        waitUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    @Test
    public void privacyDialogShowsUntilAgreedAndItsLinksOpenTheirPages() {
        // Before agreement each opening shows the privacy dialog again, so two openings give two
        // shown dialogs.
        open(LoginActivity.class);
        open(LoginActivity.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        LoginActivity login = open(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.textView3);
        Spanned spanned = (Spanned) text.getText();
        // Each row holds the span's text, the title extra and the url ending expected on the
        // WebActivity it starts, in the order the spans appear in the text.
        String[][] links = {{"《隐私政策和服务条款》", "隐私政策", "type=14"}, {"《用户协议》", "用户协议", "type=12"}};
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            ClickableSpan span = spans[i];
            assertEquals(links[i][0], spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
            span.onClick(text);
            Intent intent = next(login);
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(links[i][1], intent.getStringExtra("title"));
            assertTrue(intent.getStringExtra("url").endsWith(links[i][2]));
        }
        dialog.onBackPressed(); // back does not close it unanswered
        assertTrue(dialog.isShowing());
        // Only the agree button closes the dialog, and it stores AGREE_PRIVACY as true.
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue((boolean) PreferenceUtil.get(LoginActivity.AGREE_PRIVACY, false));
        // Once agreed, a fourth opening adds no dialog, so the count stays at the three shown by
        // the first three openings.
        open(LoginActivity.class);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loginChecksItsFieldsAndLogsInARegisteredUser() {
        backend.addUser("13800000002", "abc123");
        // A wrong password for a registered user gives the login-failed toast and leaves the
        // screen open, so its fields can be checked next.
        LoginActivity login = login("13800000002", "wrong9");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // The checks run in order: empty phone, bad phone number ("12345" is too short), empty
        // password; each step changes only the field it tests.
        type(login.binding.etPhone, "");
        toastAfterClick(login.binding.tvLogin, "请输入手机号");
        type(login.binding.etPhone, "12345");
        toastAfterClick(login.binding.tvLogin, "手机号码错误");
        type(login.binding.etPhone, "13800000002");
        type(login.binding.etPw, "");
        toastAfterClick(login.binding.tvLogin, "请输入密码");

        login = login("13800000002", "abc123");
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // A successful login stores a token of 32 characters.
        assertEquals(32, PreferenceUtil.get("Token", "").toString().length());
    }

    @Test
    public void loginLinksOpenRegisterFindPasswordAndMain() {
        PreferenceUtil.put(LoginActivity.AGREE_PRIVACY, true);
        LoginActivity login = open(LoginActivity.class);
        login.binding.tvRegist.performClick();
        assertEquals(RegisterActivity.class.getName(), next(login).getComponent().getClassName());
        login.binding.tvForgetpw.performClick();
        assertEquals(FindPwActivity.class.getName(), next(login).getComponent().getClassName());
        // tvNext skips login: it opens the main screen and finishes without storing a token.
        login.binding.tvNext.performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("", PreferenceUtil.get("Token", ""));
    }

    @Test
    public void registerSendsTheCodeChecksAndRegisters() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register.binding.etPhone, "13800000003");
        // A sent code disables the count button, and the backend keeps the code it sent so
        // sentCode can read it back.
        toastAfterClick(register.binding.tvCountbtn, "验证码发送成功");
        assertFalse(register.binding.tvCountbtn.isEnabled());
        String code = backend.sentCode("13800000003");
        type(register.binding.etPw, "abc123");
        type(register.binding.etInvitationcode, "INV1");
        type(register.binding.etCode, code);
        // "abcdef" is rejected as a bad password format, whereas "abc123" passes that check and
        // reaches the agreement check.
        type(register.binding.etPw, "abcdef");
        toastAfterClick(register.binding.tvRegister, "密码格式错误");
        type(register.binding.etPw, "abc123");
        toastAfterClick(register.binding.tvRegister, "请同意用户协议");
        // One click ticks the agreement, so the next failures come from the code check.
        register.binding.ivAccept.performClick();
        // Dropping the first character gives a code that is too short, which gets one message.
        type(register.binding.etCode, code.substring(1));
        toastAfterClick(register.binding.tvRegister, "验证码错误");
        // Raising the first digit by one modulo 10 keeps the length but changes the value, for
        // example a code starting with 9 becomes one starting with 0; this gets the other message.
        type(register.binding.etCode, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        toastAfterClick(register.binding.tvRegister, "验证码不正确");

        type(register.binding.etCode, code);
        register.binding.tvRegister.performClick();
        // Registration answers after a request, so the test waits for a started activity; peeking
        // leaves it in place for next to read.
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
        assertEquals(32, PreferenceUtil.get("Token", "").toString().length());
        // The new account then logs in with the password given at registration.
        assertTrue(login("13800000003", "abc123").isFinishing());
    }

    @Test
    public void registerAcceptToggleLinksAndBack() {
        RegisterActivity register = open(RegisterActivity.class);
        register.binding.ivAccept.performClick();
        // getCreatedFromResId shows which drawable ivAccept holds: selected after one click, not
        // accepted after the second.
        assertEquals(R.drawable.login_selected, shadowOf(register.binding.ivAccept.getDrawable()).getCreatedFromResId());
        register.binding.ivAccept.performClick();
        assertEquals(R.drawable.ic_register_privacy_not_accept, shadowOf(register.binding.ivAccept.getDrawable()).getCreatedFromResId());
        // Both protocol links open the user agreement page, whose url ends with type=12.
        for (View link : new View[]{register.binding.tvProtocol, register.binding.tvProtocol2}) {
            link.performClick();
            Intent intent = next(register);
            assertEquals("用户协议", intent.getStringExtra("title"));
            assertTrue(intent.getStringExtra("url").endsWith("type=12"));
        }
        register.binding.tvBack.performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void findPasswordSetsANewPasswordThatLogsIn() {
        backend.addUser("13800000004", "abc123");
        FindPwActivity find = open(FindPwActivity.class);
        find.binding.tvProtocol.performClick();
        assertTrue(next(find).getStringExtra("url").endsWith("register_agreement/index"));
        type(find.binding.etPhone, "13800000004");
        find.binding.tvCountbtn.performClick();
        // The disabled count button signals that the code was sent, so the backend has it when
        // sentCode is read.
        waitUntil(() -> !find.binding.tvCountbtn.isEnabled());
        type(find.binding.etCode, backend.sentCode("13800000004"));
        type(find.binding.etPw, "abc");
        toastAfterClick(find.binding.tvFinish, "密码格式错误");
        type(find.binding.etPw, "xyz789");
        find.binding.tvFinish.performClick();
        waitUntil(find::isFinishing);
        // The password set here is the one that now logs in.
        assertTrue(login("13800000004", "xyz789").isFinishing());

        FindPwActivity back = open(FindPwActivity.class);
        back.binding.tvBack.performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void changePasswordUsesTheStoredToken() {
        backend.addUser("13800000005", "abc123");
        login("13800000005", "abc123");
        ResetActivity reset = open(ResetActivity.class);
        // The fields are checked in order: original, new, confirmation; each filled field moves
        // the failure on to the next message.
        toastAfterClick(reset.binding.tvFinish, "请输入原始密码");
        type(reset.binding.etPhone, "abc123");
        toastAfterClick(reset.binding.tvFinish, "请输入新密码");
        type(reset.binding.etPw, "new456");
        toastAfterClick(reset.binding.tvFinish, "请再次确认密码");
        type(reset.binding.etPw2, "new456");
        toastAfterClick(reset.binding.tvFinish, "重置密码成功");
        assertTrue(reset.isFinishing());
        // After the change, the old password fails and leaves the screen open, and the new one
        // logs in.
        assertFalse(login("13800000005", "abc123").isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(login("13800000005", "new456").isFinishing());

        ResetActivity back = open(ResetActivity.class);
        // The title bar's left button finishes the screen.
        back.binding.leoTitleBar.bar_left_btn.performClick();
        assertTrue(back.isFinishing());
    }
}

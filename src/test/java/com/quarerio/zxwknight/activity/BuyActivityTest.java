/*
 * Drives the VIP purchase screen and the two WeChat callback activities under Robolectric and
 * checks the unpaid outcome of each path. Shared preferences, read and written through
 * SharePreferenceUtil, carry state between the screens. Loging_WX_User picks where a sign-in
 * answer is sent, and wx_open_id and is_vip hold the login and VIP flag. The helpers open the
 * screen with the drawer's extra, read the message of a dialog, press its positive button and
 * drain the main looper, and read the VIP flag with false as the default.
 */
package com.quarerio.zxwknight.activity;

import static com.quarerio.zxwknight.activity.Ui.dialog;
import static com.quarerio.zxwknight.activity.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.wxapi.WXEntryActivity;
import com.quarerio.zxwknight.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in and VIP purchase: no WeChat app and no reachable server here, so every path ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest {
    /**
     * Robolectric's application context, shared by every helper so preferences written here are
     * the ones the activities read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The intent the drawer's VIP button builds. */
    private ActivityController<BuyActivity> open() {
        Intent intent = new Intent(app, BuyActivity.class).putExtra("BayActivity_source", "Click_MainLeftMenu_Type");
        // setup() runs the create, start and resume steps, and visible() attaches the window so
        // view clicks and list rows behave as on screen.
        return Robolectric.buildActivity(BuyActivity.class, intent).setup().visible();
    }

    private static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    private static void ok(AlertDialog d) {
        // Pressing OK only queues its follow-up work; idling the main looper runs it before the
        // next assertion.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private boolean vip() {
        // The cast unboxes the stored flag, so "is_vip" must hold a Boolean when present.
        return (boolean) SharePreferenceUtil.get(app, "is_vip", false);
    }

    /** The VIP screen shows its price and list; Pay and Restore without a login ask to sign in with WeChat, and the app stays unpaid. */
    @Test
    public void buyAndRestoreWithoutLoginAskToSignInAndStayUnpaid() throws Exception {
        BuyActivity b = open().get();
        // With no remote config stored, the price shown is the string resource followed by 30.
        assertEquals(b.getString(R.string.buy_vip_text1) + "30", ((TextView) b.findViewById(R.id.buy_text1)).getText().toString());
        assertEquals(12, ((RecyclerView) b.findViewById(R.id.buy_recycler)).getAdapter().getItemCount());

        b.findViewById(R.id.buy_click_text1).performClick();
        // The test expects Pay without an open id to raise a sign-in dialog rather than start a
        // payment.
        AlertDialog login = dialog(AlertDialog.class);
        assertEquals(b.getString(R.string.wechat_login_msg), message(login));
        // Pay also records "VIP" as the target for WeChat's sign-in answer and stores the
        // launching extra under "source" in the "source" preferences.
        assertEquals("VIP", SharePreferenceUtil.get(app, "Loging_WX_User", ""));
        assertEquals("Click_MainLeftMenu_Type", app.getSharedPreferences("source", 0).getString("source", ""));
        ok(login);
        assertFalse(vip());
        // Confirming sign-in cannot finish without the WeChat app, so no open id is stored.
        assertEquals("", SharePreferenceUtil.get(app, "wx_open_id", ""));

        b.findViewById(R.id.buy_text_buy).performClick();
        AlertDialog restore = dialog(AlertDialog.class);
        assertEquals(b.getString(R.string.wechat_login_msg1), message(restore));
        ok(restore);
        assertFalse(vip());

        // A stored remote config with current "12" and promote "0" must change the price to 12 and
        // hide the promote view on the next launch.
        SharePreferenceUtil.put(app, "Remove_Config_showP0", "{\"current\":\"12\",\"promote\":\"0\"}");
        BuyActivity remote = open().get();
        assertEquals(b.getString(R.string.buy_vip_text1) + "12", ((TextView) remote.findViewById(R.id.buy_text1)).getText().toString());
        assertEquals(View.GONE, remote.findViewById(R.id.promote_show).getVisibility());
    }

    /** WeChat's sign-in answer goes where Loging_WX_User says; the open-id server can't be reached, so nobody is logged in. */
    @Test
    public void signInAnswerIsRoutedAndEndsNotLoggedIn() throws Exception {
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = 0;
        // errCode 0 marks a successful answer, and the code field is what gets passed on.
        ok.code = "auth-code";
        SharePreferenceUtil.put(app, "Loging_WX_User", "VIP");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(ok);
        Intent toBuy = shadowOf(entry).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), toBuy.getComponent().getClassName());
        // The sign-in code travels to BuyActivity in the extra named wx_open_id, not as a finished
        // open id.
        assertEquals("auth-code", toBuy.getStringExtra("wx_open_id"));
        assertTrue(entry.isFinishing());

        SharePreferenceUtil.put(app, "Loging_WX_User", "MAIN");
        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(ok);
        Intent toMain = shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // With "MAIN" the answer goes back to MainActivity with CLEAR_TOP set, so the test checks
        // the flag bit rather than the whole flags value.
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = SendAuth.Resp.ErrCode.ERR_AUTH_DENIED;
        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(denied);
        // A denied sign-in starts nothing and only closes the entry activity.
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(entry.isFinishing());

        // Delivering the routed intent to a running BuyActivity makes it try the open-id exchange,
        // which fails here.
        open().newIntent(toBuy);
        String failed = app.getString(R.string.wechat_login_failed);
        // The failure toast is matched by prefix because further text may follow it, and waitFor
        // polls until the background attempt has reported.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(failed));
        assertEquals("", SharePreferenceUtil.get(app, "wx_open_id", ""));
        assertFalse(vip());
    }

    /** Pay gate: WeChat's pay answer alone never makes VIP (only the server check does); a cancelled payment says it failed. */
    @Test
    public void payAnswerAloneNeverMakesVip() throws Exception {
        PayResp cancelled = new PayResp();
        // -2 is the cancel code; the toast text is the fixed "payment failed" string.
        cancelled.errCode = -2;
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        pay.onResp(cancelled);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = 0;
        pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        pay.onResp(paid);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The pause and looper drain give any delayed or background work from the success answer
        // time to run before VIP is checked.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertFalse(vip());
    }

    /** Sign out and delete account clear the open id and VIP (set here by the test) and show the offer again. */
    @Test
    public void signOutAndDeleteAccountClearTheLogin() throws Exception {
        SharePreferenceUtil.put(app, "wx_open_id", "open-1");
        // The login and VIP state are set directly because no path in this environment can produce
        // them.
        SharePreferenceUtil.put(app, "is_vip", true);
        BuyActivity b = open().get();
        // Being logged in as VIP shows the VIP text on open.
        assertEquals(View.VISIBLE, b.findViewById(R.id.buy_vip_text).getVisibility());
        b.findViewById(R.id.buy_click_text5).performClick();
        AlertDialog out = dialog(AlertDialog.class);
        assertEquals(b.getString(R.string.wechat_not_login_msg), message(out));
        ok(out);
        // The non-empty default "x" keeps this check from passing merely because get fell back to
        // its default.
        assertEquals("", SharePreferenceUtil.get(app, "wx_open_id", "x"));
        assertFalse(vip());
        // After sign-out the purchase offer must be visible again.
        assertEquals(View.VISIBLE, b.findViewById(R.id.buy_relative).getVisibility());

        // Deleting the account with nobody logged in shows a different message, and OK there
        // changes nothing.
        b.findViewById(R.id.buy_click_text6).performClick();
        AlertDialog none = dialog(AlertDialog.class);
        assertEquals(b.getString(R.string.wechat_cancellation_login_mes1), message(none));
        ok(none);

        // The login is restored so the second delete press reaches the real account-deletion
        // confirmation.
        SharePreferenceUtil.put(app, "wx_open_id", "open-2");
        SharePreferenceUtil.put(app, "is_vip", true);
        b.findViewById(R.id.buy_click_text6).performClick();
        AlertDialog delete = dialog(AlertDialog.class);
        assertEquals(b.getString(R.string.wechat_cancellation_login_msg), message(delete));
        ok(delete);
        assertEquals("", SharePreferenceUtil.get(app, "wx_open_id", "x"));
        assertFalse(vip());
    }
}

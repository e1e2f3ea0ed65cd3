/*
 * Drives the plug-in end to end as the host would, through init, pay and the back key, and prints
 * what the host recorded instead of asserting it.
 */
package qd;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tygrm.sdk.bean.TYRCPUI;
import com.tygrm.sdk.bean.TYRInitResult;
import com.tygrm.sdk.bean.TYRPayResult;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The aggregation SDK's part, run once against stubs/ApiServer.java (see README). It is no test. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to stdout, so the SDK's and the host's log lines show in
        // the console.
        ShadowLog.stream = System.out;
        TYRSDK host = TYRSDK.getInstance();
        Activity act = PluginTest.startApplication();
        // demo_app, together with the author and member_id that startApplication puts in the
        // meta-data, is the one registration ApiServer knows, so config succeeds and pay is
        // answered unpaid.
        TYRSDK.getSubSdkParam().put("APP_ID", "demo_app").put("LOGIN_KEY", "login").put("PAY_KEY", "pay");
        new TYInit(act).onCall(new TYRInitResult());
        // Fails the run through assertTrue if no result arrives within the polling limit.
        PluginTest.await(() -> host.initResult != null);
        new TYPay(act).onCall(new TYRPayResult("order1", "2 gems", "12.00", new TYRCPUI("zone1", "role1")));
        PluginTest.await(() -> host.payResult != null);
        host.activityListener.onKeyDown(act, KeyEvent.KEYCODE_BACK, null, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("host got: init " + host.initResult + ", pay " + host.payResult
                + ", exit dialog closed by 取消: " + !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}

/*
 * Robolectric tests that drive the plug-in through the host's entry points and call ServerConfig
 * directly. Each test starts a loopback HttpServer with one canned reply, points HttpClient at it
 * through the sdk2.host property, and polls with the main looper until a result appears. The host
 * singleton and the SDK statics persist between tests, so each test resets the fields it checks,
 * and tearDown undoes the property and defaultServer.
 */
package qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.tellerel.sdk2.ApiHost;
import com.tellerel.sdk2.AppInfo;
import com.tellerel.sdk2.ServerConfig;
import com.tellerel.sdk2.beans.Config;
import com.tellerel.sdk2.listener.RequestListener;
import com.tygrm.sdk.bean.TYRCPUI;
import com.tygrm.sdk.bean.TYRInitResult;
import com.tygrm.sdk.bean.TYRPayResult;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the plug-in as the host calls it, against a loopback server that gives one fixed reply. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private HttpServer server;
    /**
     * The whole last request body, URL-decoded; each request overwrites it.
     */
    private String posted;
    private final List<Object> heard = new ArrayList<>();
    /**
     * The same singleton in every test, so a result left by one test stays until it is reset.
     */
    private final TYRSDK host = TYRSDK.getInstance();

    private void serve(String reply) throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the property below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Decoding the whole body lets tests match pairs such as appid=game7 as plain text.
            posted = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
            // A length of -1 tells the server that no body follows, which is how an empty reply is
            // sent.
            exchange.sendResponseHeaders(200, reply.isEmpty() ? -1 : reply.getBytes("UTF-8").length);
            exchange.getResponseBody().write(reply.getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        // Every request, whatever its URL, now goes to this server, which answers every path with
        // the same reply.
        System.setProperty("sdk2.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("sdk2.host");
        // Some tests set it to false, and the next test would otherwise use the lookup server
        // instead of the built-in host.
        ServerConfig.defaultServer = true;
    }

    /** Waits for the worker thread while running the main looper, as the app would. */
    static void await(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of 10 ms sleeps, about five seconds; idling the main looper runs posted
        // callbacks such as AsyncTask's onPostExecute.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the application as the host does, with the manifest meta-data, and gives an activity. */
    static Activity startApplication() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("author", "demo_author");
        metaData.putInt("member_id", 1001);
        // The meta-data goes into the shadow package info before onCreate so the SDK reads it
        // there; member_id is stored as an int to check its conversion to text.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        new TYApplication(app).onCreate(app);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void startReadsMetaDataAndRegistersTheListener() {
        // Cleared first, so the check below proves that this start registered a listener.
        host.activityListener = null;
        startApplication();
        assertEquals("demo_author", AppInfo.author);
        assertEquals("1001", AppInfo.memberId);
        assertNotNull(host.activityListener);
    }

    /**
     * Volume up is declined without a dialog; back is consumed and asks first, and the dialog's
     * negative button closes it without finishing the activity.
     */
    @Test
    public void backKeyAsksFirstAndCancelOnlyCloses() {
        Activity act = startApplication();
        assertFalse(host.activityListener.onKeyDown(act, KeyEvent.KEYCODE_VOLUME_UP, null, null));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(host.activityListener.onKeyDown(act, KeyEvent.KEYCODE_BACK, null, null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(act.isFinishing());
    }

    private void init(String reply) throws Exception {
        serve(reply);
        Activity act = startApplication();
        TYRSDK.getSubSdkParam().put("APP_ID", "game7");
        // Cleared so that await waits for this run's result, not one left by an earlier test.
        host.initResult = null;
        new TYInit(act).onCall(new TYRInitResult());
        await(() -> host.initResult != null);
    }

    @Test
    public void initFetchesConfigForTheHostsAppId() throws Exception {
        init("{\"code\":1,\"message\":\"ok\",\"data\":{}}");
        assertTrue(host.initResult);
        // posted is the last request body, which must carry the host's APP_ID and the config
        // action.
        assertTrue(posted, posted.contains("appid=game7") && posted.contains("ac=config"));
    }

    @Test
    public void initFailsOnAnotherCode() throws Exception {
        // Code 0 counts as failure, so the host records false.
        init("{\"code\":0,\"message\":\"unknown appid\"}");
        assertFalse(host.initResult);
    }

    private void pay(String reply) throws Exception {
        serve(reply);
        Activity act = startApplication();
        host.payResult = null;
        // The test expects order9, 12.00 and role5 from this order to arrive as order_no, amount
        // and role_id.
        new TYPay(act).onCall(new TYRPayResult("order9", "gems", "12.00", new TYRCPUI("zone3", "role5")));
        await(() -> host.payResult != null);
    }

    @Test
    public void paySendsTheOrderAndReportsPaid() throws Exception {
        pay("{\"code\":1,\"message\":\"paid\"}");
        assertTrue(host.payResult);
        assertTrue(posted, posted.contains("ac=pay") && posted.contains("order_no=order9")
                && posted.contains("amount=12.00") && posted.contains("role_id=role5"));
    }

    @Test
    public void payReportsUnpaidAsFailure() throws Exception {
        pay("{\"code\":0,\"message\":\"unpaid\"}");
        assertFalse(host.payResult);
    }

    /**
     * With defaultServer true the host is set at once, without await; with false the lookup
     * reply's url and app_android fill ApiHost.baseUrl and AppInfo.appPackage, and both calls
     * report true.
     */
    @Test
    public void resolveServerUsesTheBuiltInHostOrTheLookupAnswer() throws Exception {
        ServerConfig.resolveServer(heard::add);
        assertEquals("https://api.gameportal.example", ApiHost.baseUrl);
        serve("{\"app_android\":\"com.example.other\",\"url\":\"https://api.other.example\"}");
        ServerConfig.defaultServer = false;
        ServerConfig.resolveServer(heard::add);
        await(() -> heard.size() == 2);
        assertEquals(List.of(true, true), heard);
        assertEquals("https://api.other.example", ApiHost.baseUrl);
        assertEquals("com.example.other", AppInfo.appPackage);
    }

    /**
     * Fields preset to kept show that a failed lookup writes neither of them; an empty reply
     * counts as unreadable.
     */
    @Test
    public void resolveServerFailsOnAnUnreadableReplyAndKeepsTheFields() throws Exception {
        ApiHost.baseUrl = "kept";
        AppInfo.appPackage = "kept";
        serve("");
        ServerConfig.defaultServer = false;
        ServerConfig.resolveServer(heard::add);
        await(() -> !heard.isEmpty());
        assertEquals(List.of(false), heard);
        assertEquals("keptkept", ApiHost.baseUrl + AppInfo.appPackage);
    }

    private Object fetchConfig(String reply) throws Exception {
        serve(reply);
        heard.clear();
        ServerConfig.fetchConfig(new RequestListener<Config.Data>() {
            @Override
            public void onSuccess(Config.Data data) {
                heard.add(data);
            }

            @Override
            public void error(String msg) {
                heard.add(msg);
            }
        });
        await(() -> !heard.isEmpty());
        // Stopped here because the next serve replaces the server field, and tearDown stops only
        // the latest server.
        server.stop(0);
        // The first callback value: the Data object on success, or the error message.
        return heard.get(0);
    }

    @Test
    public void fetchConfigGivesTheDataOnlyOnCodeOne() throws Exception {
        // HttpClient parses this URL before swapping in the loopback host, so it must be a valid
        // URL even though it is never reached.
        ApiHost.baseUrl = "https://api.gameportal.example";
        assertNotNull((Config.Data) fetchConfig("{\"code\":1,\"message\":\"ok\",\"data\":{}}"));
        // Code 2 gives the server's message itself; an empty reply gives a message that begins
        // with get config error.
        assertEquals("closed", fetchConfig("{\"code\":2,\"message\":\"closed\"}"));
        assertTrue(fetchConfig("").toString().startsWith("get config error"));
    }
}

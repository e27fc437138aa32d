/*
 * Drives the payment SDK classes directly, with no screen in between: each test builds an SDK
 * object, points it at the UpiGateway module or at Robolectric's shadow services, and reads what
 * the object reports. Every asynchronous answer lands in the shared results list. The list is
 * filled by the callback registered in setUp, by a listener lambda or by an anonymous
 * ResponseListener. Tests therefore wait on the list's size and then compare its entries in
 * arrival order. JUnit builds a new test instance for each method, so entries never carry over
 * from one test to the next.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.payu.gpay.PaymentParams;
import com.payu.gpay.callbacks.PayUGPayCallback;
import com.payu.gpay.payment.PaymentHandler;
import com.payu.gpay.payment.WebBridge;
import com.payu.gpay.util.SdkConfig;
import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.socketverification.polling.PaymentStatusPoller;
import com.payu.socketverification.socket.SocketPaymentResponse;
import com.valdano.app.ValdanoAppBridge;
import com.valdano.intent.sdk.api.PhonePe;
import com.valdano.intent.sdk.c.AppData;
import com.valdano.intent.sdk.c.GeoLocation;
import com.valdano.intent.sdk.data.ApiResponse;
import com.valdano.intent.sdk.device.DeviceIdGenerator;
import com.valdano.intent.sdk.device.LocationHelper;
import com.valdano.intent.sdk.device.TelephonyInfo;
import com.valdano.intent.sdk.e.HttpRequester;
import com.valdano.intent.sdk.e.ResponseListener;
import com.valdano.merchantbridge.MerchantBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.UpiGateway;

/** The PayU and Valdano SDK jobs that no screen reaches, against the gateway stand-in and Robolectric's device. */
public class PaymentSdkTest extends AppTest {
    /**
     * Collects every answer in the order it arrives. waitFor only polls the size, so each test
     * must know how many entries to expect after each step, counting the entries earlier steps
     * already left behind.
     */
    private final List<String> results = new ArrayList<>();
    private UpiGateway gateway;
    private Application app;

    @Before
    public void setUp() {
        // The UpiGateway module of the test backend is used both to open transactions and to
        // settle them as paid, which is how a test decides the outcome the SDK should find.
        gateway = backend.module(UpiGateway.class);
        app = RuntimeEnvironment.getApplication();
        // Initialised with the application before every test, because the device id, location,
        // telephony, preference and HTTP tests all get their helpers through
        // PhonePe.getObjectFactory.
        PhonePe.init(app);
        // One callback on the SdkConfig singleton receives the PaymentHandler and WebBridge
        // outcomes. Each outcome becomes "success" or "failure" followed by the PayU string and
        // the merchant string, so a null argument appears as the text null, which the WebBridge
        // test compares against.
        SdkConfig.SINGLETON.setPayUGPayCallback(new PayUGPayCallback() {
            @Override
            public void onPaymentSuccess(String payuResponse, String merchantResponse) {
                results.add("success " + payuResponse + " " + merchantResponse);
            }

            @Override
            public void onPaymentFailure(String payuResponse, String merchantResponse) {
                results.add("failure " + payuResponse + " " + merchantResponse);
            }
        });
    }

    /** A transaction opened at the gateway, as its _payment answer gives it. */
    private JsonObject startTxn(String txnid) {
        // SHA-512 over the pipe-joined merchant key, txnid, amount, product, name and email (the
        // same values passed to start), ending with the same secret the PayU screen test stores in
        // the session.
        String hash = UpiGateway.sha512("GVPS01|" + txnid + "|1500|School fee|Asha|a@mail.example|||||||||||gvps-salt-7Q2");
        // Returns the gateway's JSON for the new transaction. Tests read referenceId, token,
        // returnUrl, pushServiceUrl and upiServicePollInterval from it.
        return gateway.start("GVPS01", txnid, "1500", "School fee", "Asha", "a@mail.example", hash);
    }

    private Activity activity() {
        // A fresh, fully set-up Activity on every call, so each payment path's isFinishing and
        // result can be checked on its own instance.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void googlePayIntentResultIsVerifiedPaidOnlyWhenTheMoneyArrived() {
        // The unpaid round runs first and the paid round second, with txnids TGfalse and TGtrue.
        // Afterwards results holds the failure line at index 0 and the success line at index 1.
        for (boolean paid : new boolean[]{false, true}) {
            String txnid = "TG" + paid;
            JsonObject txn = startTxn(txnid);
            Activity activity = activity();
            // The second argument is form-style post data carrying the merchant key and the txnid.
            PaymentHandler handler = new PaymentHandler(activity, "key=GVPS01&txnid=" + txnid);
            handler.startUpiIntent(txn.toString(), "txnid=" + txnid, activity);
            org.robolectric.shadows.ShadowActivity.IntentForResult upi = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("com.google.android.apps.nbu.paisa.user", upi.intent.getPackage());
            assertEquals("upi://pay?pa=greenvalley@upi.example&pn=Green Valley Public School&am=1500&tr="
                    + txn.get("referenceId").getAsString() + "&tid=" + txnid, upi.intent.getDataString());
            assertEquals(103, upi.requestCode);
            // The payment app says it paid; the gateway knows whether the money arrived (a test's call).
            if (paid) gateway.settle(txnid, true);
            // The app is told "success" in both rounds. The assertions below show that the outcome
            // follows the gateway, which has settled only the paid transaction.
            handler.verifyTransaction("success", "", activity,
                    new PaymentParams(txn.get("token").getAsString(), txn.get("returnUrl").getAsString()));
            // results accumulates across both rounds: it holds 1 entry after the unpaid round and
            // 2 after the paid one.
            waitFor(() -> results.size() == (paid ? 2 : 1));
            // Both the success outcome and the failure outcome finish the payment activity.
            assertTrue(activity.isFinishing());
        }
        // The entry itself is the assertion message, so a mismatch prints the whole callback line.
        assertTrue(results.get(0), results.get(0).startsWith("failure {\"result\":{\"status\":\"failure\""));
        assertTrue(results.get(1), results.get(1).startsWith("success {\"result\":{\"status\":\"success\""));
    }

    @Test
    public void webBridgeFinishesWithSuccessFailureOrCancel() {
        Activity paid = activity(), unpaid = activity(), cancelled = activity();
        // Only this bridge is given an analytics instance; the other two are built with null.
        WebBridge bridge = new WebBridge(paid, PayUAnalytics.Companion.getInstance(app, "local_cache_analytics"));
        // onPayuSuccess followed by onSuccess produces a single success entry carrying both
        // strings. onSuccess alone produces a failure entry whose PayU part is null.
        bridge.onPayuSuccess("payu ok");
        bridge.onSuccess("merchant ok");
        new WebBridge(unpaid, null).onSuccess("merchant only");
        new WebBridge(cancelled, null).onCancel("user cancelled");
        // The checks come after idle, so they see the state once queued work has run.
        idle();
        // A cancel adds nothing to results. It shows only in the cancelled activity's result code
        // and result extra.
        assertEquals(Arrays.asList("success payu ok merchant ok", "failure null merchant only"), results);
        assertTrue(paid.isFinishing() && unpaid.isFinishing() && cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // The cancel message is read back under the extra name held in the SDK's
        // payu_network_result string resource.
        assertEquals("user cancelled", shadowOf(cancelled).getResultIntent()
                .getStringExtra(cancelled.getString(com.payu.gpay.R.string.payu_network_result)));
    }

    @Test
    public void pollerPollsWhilePendingThenFinishes() {
        JsonObject txn = startTxn("TP1");
        Activity activity = activity();
        // The poller is wired by hand. The response carries where to poll and how often, copied
        // from the gateway's transaction.
        SocketPaymentResponse response = new SocketPaymentResponse();
        response.setReferenceId(txn.get("referenceId").getAsString());
        response.setPushServiceUrl(txn.get("pushServiceUrl").getAsString());
        response.setUpiServicePollInterval(txn.get("upiServicePollInterval").getAsString());
        PaymentStatusPoller poller = new PaymentStatusPoller();
        // paymentResponse is static, so it is set on the class rather than on this poller and is
        // seen by any poller.
        PaymentStatusPoller.paymentResponse = response;
        // The poller acts as its own listener.
        poller.listener = poller;
        // Each verify answer the poller passes on becomes one entry, and the ok flag is dropped.
        poller.verifyResponse = (ok, output) -> results.add(output);
        poller.activityRef = new WeakReference<>(activity);
        // Polling and finishing share one Handler on the main looper.
        poller.pollHandler = new Handler(Looper.getMainLooper());
        poller.finishHandler = poller.pollHandler;
        poller.analytics = PayUAnalytics.Companion.getInstance(app, "local_cache_analytics");
        // VERIFY starts the poll loop. FINISH, sent later, ends the transaction and the activity.
        poller.postStatus("VERIFY");
        // At least three calls to /upi/verify while results stays empty show that a pending answer
        // is polled again rather than reported.
        waitFor(() -> backend.calls().stream().filter(c -> c.endsWith("/upi/verify")).count() >= 3);
        assertTrue(results.isEmpty());
        // After settling, the next poll answers success, and that answer is reported exactly once.
        gateway.settle("TP1", true);
        waitFor(() -> results.size() == 1);
        assertTrue(results.get(0), results.get(0).contains("\"result\":\"success\""));
        poller.postStatus("FINISH");
        waitFor(() -> results.size() == 2);
        // FINISH adds a second entry, marks the gateway's TP1 as finished and closes the activity.
        assertTrue(gateway.txns.get("TP1").finished);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceIdComesFromTheAdvertisingIdElseFromAndroidId() throws Exception {
        // A fixed ANDROID_ID makes the fallback id predictable. It is 6 characters long, and the
        // substring below depends on that length.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The first round has no advertising id (null) and the second has one.
        // ShadowAdvertisingIdClient.id sets the value for each round.
        for (String adId : new String[]{null, "38400000-8cf0-11bd-b23e-10b96e40000d"}) {
            ShadowAdvertisingIdClient.id = adId;
            // A new process: the id is kept once made.
            java.lang.reflect.Field kept = DeviceIdGenerator.class.getDeclaredField("cachedDeviceId");
            kept.setAccessible(true);
            // Clearing the static cachedDeviceId by reflection makes each round build a new id
            // instead of returning the first one.
            kept.set(null, null);
            PhonePe.getObjectFactory().get(DeviceIdGenerator.class).requestDeviceId(app, results::add);
            // results grows to 1 entry after the first round and to 2 after the second.
            waitFor(() -> results.size() == (adId == null ? 1 : 2));
        }
        assertTrue(results.get(0), results.get(0).startsWith("a1b2c3"));
        assertTrue(results.get(1), results.get(1).startsWith("38400000-8cf0-11bd-b23e-10b96e40000d"));
        // Each id is its source value followed by a shared tail. Cutting the 6-character
        // ANDROID_ID from the first and the 36-character advertising id from the second leaves
        // equal strings.
        assertEquals(results.get(0).substring(6), results.get(1).substring(36));
    }

    @Test
    public void locationIsTheLastKnownFix() throws Exception {
        // Fine location is granted and the network provider is enabled with a last known fix.
        // getLocation must return that fix's coordinates to within 1e-9.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(26.85);
        fix.setLongitude(80.95);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        GeoLocation location = PhonePe.getObjectFactory().get(LocationHelper.class).getLocation(app);
        assertEquals(26.85, location.jsonData.getDouble("latitude"), 1e-9);
        assertEquals(80.95, location.jsonData.getDouble("longitude"), 1e-9);
    }

    @Test
    public void telephonyGivesSimIdsAndCellsWithPermissionOnly() throws Exception {
        TelephonyInfo telephony = PhonePe.getObjectFactory().get(TelephonyInfo.class);
        // With no permissions, the SIM id is the text PERMISSION_DENIED and the cell info is a
        // failure object carrying that error code.
        assertEquals("PERMISSION_DENIED", telephony.getSimIccId());
        assertEquals("{\"success\":false,\"errorCode\":\"PERMISSION_DENIED\"}", telephony.getCellInfo().jsonData.toString());
        // READ_PHONE_STATE and coarse location are granted together, before any subscriptions or
        // cells are supplied.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(Arrays.asList(
                SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("8991000001").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setIccId("8991000002").buildSubscriptionInfo()));
        shadowOf(app.getSystemService(TelephonyManager.class)).setAllCellInfo(Arrays.asList(CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(4711).setTac(12).setMcc("404").setMnc("45").build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().build()).build()));
        // The ICC ids of the active subscriptions are joined with commas, in list order.
        assertEquals("8991000001,8991000002", telephony.getSimIccId());
        ApiResponse cells = telephony.getCellInfo();
        JSONObject cell = cells.jsonData.getJSONArray("values").getJSONObject(0);
        assertTrue(cells.jsonData.getBoolean("success"));
        // The first LTE cell's identity comes back under cellId, tac, mcc and mnc inside the
        // values array.
        assertEquals("4711 12 404 45", cell.get("cellId") + " " + cell.get("tac") + " " + cell.get("mcc") + " " + cell.get("mnc"));
    }

    @Test
    public void preferencesRememberTheLastUsedAppAndItsLaunchClass() {
        // Two AppData objects come from create. The second reports lastUsed only after the first
        // has persisted the package and saved its launch class, so the state passes between them
        // through what was stored.
        AppData first = PhonePe.getObjectFactory().create(AppData.class);
        first.putAppUsage("com.valdano.app");
        // Before anything is persisted, the package is not reported as last used.
        assertEquals(false, first.get("lastUsed"));
        first.persistPackageName();
        first.savePackageName("com.valdano.app.MainActivity");
        AppData next = PhonePe.getObjectFactory().create(AppData.class);
        next.putAppUsage("com.valdano.app");
        assertEquals(true, next.get("lastUsed"));
        assertTrue(next.isLastUsedPackage());
        // The launch intent targets the class name saved by savePackageName.
        assertEquals("com.valdano.app.MainActivity", next.createLaunchIntent().getComponent().getClassName());
    }

    @Test
    public void httpRequesterReportsSuccessOrError() {
        // Opening TH1 gives the verify endpoint a pending transaction to report.
        startTxn("TH1");
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(String msg) {
                results.add("ok " + msg);
            }

            @Override
            public void onError(int statusCode, String message) {
                results.add("error " + statusCode);
            }
        };
        HttpRequester http = PhonePe.getObjectFactory().get(HttpRequester.class);
        // post with a payuId body reaches onSuccess with the raw body of the gateway's answer,
        // which describes the pending TH1.
        http.post(UpiGateway.PUSH_SERVICE_URL + "/upi/verify", null, "{\"payuId\":\"P1001\"}", listener);
        waitFor(() -> results.size() == 1);
        // send to a path the gateway does not serve reaches onError, and only the 404 status is
        // kept.
        http.send(UpiGateway.PUSH_SERVICE_URL + "/upi/nothing", false, false, null, null, listener);
        waitFor(() -> results.size() == 2);
        assertEquals(Arrays.asList("ok {\"result\":\"pending\",\"txnid\":\"TH1\",\"amount\":\"1500\"}", "error 404"), results);
    }

    @Test
    public void merchantBridgeRequestGoesThroughTheBinder() throws Exception {
        // Stub.asInterface wraps the ValdanoAppBridge binder. sendRequest echoes the key and mid
        // with status NOT_PAID, while ValdanoAppBridge.paid stays false.
        MerchantBridge bridge = MerchantBridge.Stub.asInterface(new ValdanoAppBridge());
        assertEquals("{\"key\":\"GVPS01\",\"mid\":\"M1\",\"status\":\"NOT_PAID\"}", bridge.sendRequest("GVPS01", "M1", "{\"amount\":1500}"));
        // asInterface gives null for a null binder.
        assertNull(MerchantBridge.Stub.asInterface(null));
        assertFalse(ValdanoAppBridge.paid);
    }
}

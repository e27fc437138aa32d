/*
 * Drives the payment SDK entry points directly inside Robolectric against the local gateway, and
 * prints each result. Run is an AppTest, so the backend and the looper-pumping helpers are ready
 * before the test body starts. Results that arrive through callbacks are appended to got, and
 * await prints them one at a time in arrival order. A job that adds no entry would therefore stall
 * its await until the 20-second timeout. The steps run in order because later ones reuse the
 * transactions, activities and analytics object made by earlier ones.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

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
import com.valdano.intent.sdk.bridge.SdkPreferences;
import com.valdano.intent.sdk.c.AppData;
import com.valdano.intent.sdk.device.AppInfo;
import com.valdano.intent.sdk.device.DeviceIdGenerator;
import com.valdano.intent.sdk.device.LocationHelper;
import com.valdano.intent.sdk.device.Logger;
import com.valdano.intent.sdk.device.TelephonyInfo;
import com.valdano.intent.sdk.e.HttpRequester;
import com.valdano.intent.sdk.e.ResponseListener;
import com.valdano.merchantbridge.MerchantBridge;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import backend.UpiGateway;

/**
 * The example of the payment SDK parts that no screen reaches: runs in Robolectric against the
 * gateway stand-in, calls each entry point once and prints what came back.
 * Run it with: mvn -q test-compile exec:exec@sdk
 */
public class SdkExample {

    public static void main(String[] args) {
        // This is the same VM name StartApp sets, so Retrofit and OkHttp deliver their answers on
        // the main thread, where waitFor pumps them.
        System.setProperty("java.vm.name", "Dalvik");
        // The test goes through JUnitCore so that AppTest's @Before methods and the Robolectric
        // runner apply.
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // The exit code is 0 only if the test passed, so a build step can tell whether it failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Run extends AppTest {
        /**
         * Answers from the SDK callbacks and listeners, appended in the order they arrive.
         */
        private final List<String> got = new ArrayList<>();

        private void print(String job, Object answer) {
            System.out.println(job + ": " + answer);
        }

        /**
         * How many entries of got have been printed so far. It is the index of the next entry
         * await prints.
         */
        private int printed;

        /** Waits for the next answer not yet printed and prints it. */
        private void await(String job) {
            // Pumps the main looper until an entry beyond printed exists, then prints that entry
            // and advances printed by one.
            waitFor(() -> got.size() > printed);
            print(job, got.get(printed++));
        }

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            UpiGateway gateway = backend.module(UpiGateway.class);
            // The callback lives on the SDK's singleton config, so it must be set before any
            // payment step. Both the Google Pay verification and the WebBridge steps report
            // through it.
            SdkConfig.SINGLETON.setPayUGPayCallback(new PayUGPayCallback() {
                @Override
                public void onPaymentSuccess(String payuResponse, String merchantResponse) {
                    got.add("success " + payuResponse + " / " + merchantResponse);
                }

                @Override
                public void onPaymentFailure(String payuResponse, String merchantResponse) {
                    got.add("failure " + payuResponse + " / " + merchantResponse);
                }
            });
            String hash = UpiGateway.sha512("GVPS01|T1|250|School fee|Asha|a@mail.example|||||||||||gvps-salt-7Q2");
            // The returned object supplies token and returnUrl to verifyTransaction, and T2's
            // reply below supplies referenceId and pushServiceUrl to the poller.
            JsonObject txn = gateway.start("GVPS01", "T1", "250", "School fee", "Asha", "a@mail.example", hash);
            print("gateway _payment T1", txn);

            // Google Pay intent payment, then its verification (the payment app answers; nothing was paid).
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PaymentHandler handler = new PaymentHandler(activity, "key=GVPS01&txnid=T1");
            handler.startUpiIntent(txn.toString(), "txnid=T1", activity);
            // startUpiIntent launches the payment app for a result. The test prints the launched
            // intent instead of answering it.
            print("PaymentHandler.startUpiIntent", shadowOf(activity).getNextStartedActivityForResult().intent);
            // The status passed here is "success", but the gateway never marked T1 as paid, so the
            // callback is expected to report the real outcome.
            handler.verifyTransaction("success", "", activity, new PaymentParams(txn.get("token").getAsString(), txn.get("returnUrl").getAsString()));
            await("PaymentHandler.verifyTransaction (unpaid)");

            // The payment page's WebView bridge.
            PayUAnalytics analytics = PayUAnalytics.Companion.getInstance(app, "local_cache_analytics");
            // Each bridge gets its own activity, because a bridge can finish the activity it was
            // given. The onCancel step below reads its activity's finish state and result.
            WebBridge bridge = new WebBridge(Robolectric.buildActivity(Activity.class).setup().get(), analytics);
            bridge.onPayuSuccess("{\"status\":\"success\"}");
            bridge.onSuccess("merchant page done");
            // onPayuSuccess and onSuccess together produce a single callback entry, so one await
            // covers both calls.
            await("WebBridge.onPayuSuccess + onSuccess");
            new WebBridge(Robolectric.buildActivity(Activity.class).setup().get(), analytics).onFailure("merchant page failed");
            await("WebBridge.onFailure");
            Activity cancelled = Robolectric.buildActivity(Activity.class).setup().get();
            new WebBridge(cancelled, analytics).onCancel("user cancelled");
            // Lets the posted finish and setResult run before they are read.
            idle();
            Intent data = shadowOf(cancelled).getResultIntent();
            // Shows whether onCancel finished the activity, and which result code and extras it
            // set.
            print("WebBridge.onCancel", "finishing " + cancelled.isFinishing() + ", result code " + shadowOf(cancelled).getResultCode()
                    + ", data " + (data == null ? null : data.getExtras()));

            // UPI status polling until the bank settles the payment (as not paid: only a test may make it paid), then finish.
            hash = UpiGateway.sha512("GVPS01|T2|250|School fee|Asha|a@mail.example|||||||||||gvps-salt-7Q2");
            // A second transaction, so the polling below starts from an unsettled payment that
            // T1's steps did not touch.
            JsonObject txn2 = gateway.start("GVPS01", "T2", "250", "School fee", "Asha", "a@mail.example", hash);
            SocketPaymentResponse response = new SocketPaymentResponse();
            response.setReferenceId(txn2.get("referenceId").getAsString());
            response.setPushServiceUrl(txn2.get("pushServiceUrl").getAsString());
            // The interval is passed as a string. It is kept short so that two polls arrive
            // quickly.
            response.setUpiServicePollInterval("1");
            PaymentStatusPoller poller = new PaymentStatusPoller();
            // paymentResponse is a static field, so it must be set before postStatus, and it stays
            // set for any later poller.
            PaymentStatusPoller.paymentResponse = response;
            // The poller is its own listener, and the verify result goes straight into got.
            poller.listener = poller;
            poller.verifyResponse = (ok, output) -> got.add(output);
            poller.activityRef = new WeakReference<>(Robolectric.buildActivity(Activity.class).setup().get());
            // Both handlers run on the main looper, so waitFor's idling is what drives each poll
            // and the finish step.
            poller.pollHandler = poller.finishHandler = new Handler(Looper.getMainLooper());
            poller.analytics = analytics;
            poller.postStatus("VERIFY");
            // Waits for at least two verify calls, which shows that polling repeats while the
            // payment is pending.
            waitFor(() -> backend.calls().stream().filter(c -> c.endsWith("/upi/verify")).count() >= 2);
            print("PaymentStatusPoller polls while pending", backend.calls().stream().filter(c -> c.endsWith("/upi/verify")).count());
            // Settling T2 as unpaid gives the next poll a final status, and that status arrives in
            // got.
            gateway.settle("T2", false);
            await("PaymentStatusPoller VERIFY (settled, not paid)");
            poller.postStatus("FINISH");
            await("PaymentStatusPoller FINISH");

            // The Valdano SDK: device, location, telephony, app, preferences, logging, HTTP.
            PhonePe.init(app);
            // The device id is expected to come from ANDROID_ID, so it is set before the request.
            android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1d9c0e7b3f2a41");
            PhonePe.getObjectFactory().get(DeviceIdGenerator.class).requestDeviceId(app, got::add);
            await("DeviceIdGenerator.requestDeviceId (the advertising-id client gives no id: from ANDROID_ID)");
            // Both permissions are granted before the location and telephony lookups that need
            // them.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(26.85);
            fix.setLongitude(80.95);
            // The provider must be enabled and have a last-known fix, because getLocation reads
            // that fix.
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            print("LocationHelper.getLocation", PhonePe.getObjectFactory().get(LocationHelper.class).getLocation(app).jsonData);
            // The host has no SIM or cell: one of each, as a phone has.
            shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                    SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("89914509001234567890").buildSubscriptionInfo());
            // Gives TelephonyInfo one LTE cell with a signal strength to report.
            shadowOf(app.getSystemService(TelephonyManager.class)).setAllCellInfo(List.of(CellInfoLteBuilder.newBuilder()
                    .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(31245).setTac(4101).setMcc("405").setMnc("56").build())
                    .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build()).build()));
            TelephonyInfo telephony = PhonePe.getObjectFactory().get(TelephonyInfo.class);
            print("TelephonyInfo.getSimIccId", telephony.getSimIccId());
            print("TelephonyInfo.getCellInfo", telephony.getCellInfo().jsonData);
            AppInfo appInfo = PhonePe.getObjectFactory().get(AppInfo.class);
            // Combines the app-level and device-level values into one printed line.
            print("AppInfo", appInfo.getPackageName() + " " + appInfo.getAppVersion() + " app id " + appInfo.getAppId()
                    + ", " + AppInfo.getDeviceManufacturer() + " " + AppInfo.getDeviceModel() + " SDK " + AppInfo.getOsVersion());
            AppData appData = PhonePe.getObjectFactory().create(AppData.class);
            appData.putAppUsage("com.valdano.app");
            appData.persistPackageName();
            appData.savePackageName("com.valdano.app.MainActivity");
            print("AppData (preferences)", appData.jsonData + " last used " + appData.isLastUsedPackage() + ", launches " + appData.createLaunchIntent().getComponent());
            SdkPreferences prefs = PhonePe.getObjectFactory().get(SdkPreferences.class);
            // Turns logging on at INFO before the two Logger calls, so the debug line falls below
            // the level.
            prefs.putBoolean(com.valdano.intent.sdk.data.SdkConfig.KEY_LOGGING_ENABLED, true);
            prefs.putInt(com.valdano.intent.sdk.data.SdkConfig.KEY_LOG_LEVEL, com.valdano.intent.sdk.data.SdkConfig.LOG_LEVEL_INFO);
            Logger.info("SdkExample", "an info line");
            Logger.debug("SdkExample", "a debug line, below the level");
            // The count of lines logged under this tag shows whether the debug line was filtered
            // out. Entry 0 is the info line.
            print("Logger (level INFO)", ShadowLog.getLogsForTag("SdkExample").size() + " line(s) logged: " + ShadowLog.getLogsForTag("SdkExample").get(0).msg);
            ResponseListener listener = new ResponseListener() {
                @Override
                public void onSuccess(String msg) {
                    got.add("success " + msg);
                }

                @Override
                public void onError(int statusCode, String message) {
                    got.add("error " + statusCode + " " + message);
                }
            };
            HttpRequester http = PhonePe.getObjectFactory().get(HttpRequester.class);
            // Posts to the same verify endpoint the poller used, with T2's reference id as the
            // body, and is expected to reach onSuccess.
            http.post(UpiGateway.PUSH_SERVICE_URL + "/upi/verify", null, "{\"payuId\":\"" + txn2.get("referenceId").getAsString() + "\"}", listener);
            await("HttpRequester.post");
            // An unknown path is expected to reach onError with the server's status code.
            http.send(UpiGateway.PUSH_SERVICE_URL + "/no/such/call", false, false, null, null, listener);
            await("HttpRequester.send (no such call)");

            // A request to the payment app's MerchantBridge service, through the Stub and its Proxy.
            print("MerchantBridge.sendRequest", MerchantBridge.Stub.asInterface(new ValdanoAppBridge()).sendRequest("GVPS01", "M1", "{\"amount\":250}"));
            // Marks the end of the run in the log.
            Log.i("SdkExample", "done");
        }
    }
}

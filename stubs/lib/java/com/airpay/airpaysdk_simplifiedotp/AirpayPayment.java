package com.airpay.airpaysdk_simplifiedotp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * STAND-IN of the Airpay SDK (not served by the registry), not the real library. The payment
 * service is not rebuilt: every payment is answered "not paid" unless a test sets {@link #paid}
 * (and the merchant's settings are given). The answer comes back on the main thread, as from the
 * payment page.
 */
public class AirpayPayment {
    /** What the payment service answers; only a test sets it. */
    public static boolean paid;
    private static int count;
    private final String merchantId, username, password, secret;

    public AirpayPayment(String merchantId, String username, String password, String secret) {
        this.merchantId = merchantId;
        this.username = username;
        this.password = password;
        this.secret = secret;
    }

    /** Pays the amount for the merchant's order (payer's e-mail, phone and name as the page asks). */
    public void pay(String orderId, String amount, String email, String phone, String name, final ResponseMessage response) {
        boolean merchant = !merchantId.isEmpty() && !username.isEmpty() && !password.isEmpty() && !secret.isEmpty();
        final ArrayList<Transaction> transactions = new ArrayList<>();
        // The outcome comes only from the static paid flag and non-empty credentials, never from
        // Airpay's payment service as in the real SDK.
        transactions.add(new Transaction(orderId, "AP" + (++count), amount, paid && merchant));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(transactions);
            }
        });
    }
}

package com.airpay.airpaysdk_simplifiedotp;

import java.util.ArrayList;

/**
 * STAND-IN of the Airpay SDK (not served by the registry), not the real library: how a payment's
 * outcome comes back to the app, as the transactions it made (one per payment).
 */
public interface ResponseMessage {
    void onResponse(ArrayList<Transaction> transactions);
}

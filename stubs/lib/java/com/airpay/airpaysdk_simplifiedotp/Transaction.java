package com.airpay.airpaysdk_simplifiedotp;

import java.io.Serializable;

/**
 * STAND-IN of the Airpay SDK (not served by the registry), not the real library: the outcome of one
 * payment: the merchant's order id, Airpay's transaction id, the amount and whether it was paid.
 */
public class Transaction implements Serializable {
    private final String merchantTransactionId, apTransactionId, amount, status, statusMessage;

    Transaction(String merchantTransactionId, String apTransactionId, String amount, boolean paid) {
        this.merchantTransactionId = merchantTransactionId;
        this.apTransactionId = apTransactionId;
        this.amount = amount;
        this.status = paid ? "SUCCESS" : "FAILED";
        this.statusMessage = paid ? "Success" : "Transaction failed";
    }

    public boolean isSuccess() {
        return "SUCCESS".equals(status);
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public String getApTransactionId() {
        return apTransactionId;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}

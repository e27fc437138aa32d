/*
 * Immutable holder of the two strings; both are set once by the constructor and only read back
 * through the getters.
 */
package com.payu.gpay;

/** What the payment server gave for verifying one Google Pay payment: its token and verify URL. */
public class PaymentParams {
    private final String token;
    private final String verifyUrl;

    public PaymentParams(String token, String verifyUrl) {
        this.token = token;
        this.verifyUrl = verifyUrl;
    }

    public String getToken() {
        return token;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }
}

/*
 * A one-constant enum whose fields are public and mutable, so the callback and the provider are
 * replaced for the whole process by whoever assigns them last; options report their availability
 * through the two methods.
 */
package com.payu.upisdk;

import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.samsungpay.PaymentOptionProvider;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The UPI SDK's process-wide state: the merchant's callback that the payment options report to,
 * the names of the options found available, and the Samsung Pay provider in use.
 */
public enum UpiSdk {

    SINGLETON;

    public PayUUPICallback callback;
    public PaymentOptionProvider samsungPayOption;
    /** Names (PaymentOption.getPaymentName()) of the options that reported themselves available. */
    public final Set<String> availableOptions = new LinkedHashSet<>();

    public void onOptionAvailable(String paymentName) {
        // With set semantics, reporting the same name twice keeps one entry, and LinkedHashSet
        // keeps the order of first reports.
        availableOptions.add(paymentName);
    }

    public void onOptionUnavailable(String paymentName) {
        // Removing a name that was never reported does nothing.
        availableOptions.remove(paymentName);
    }
}

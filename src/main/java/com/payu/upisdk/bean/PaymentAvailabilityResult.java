/*
 * A plain mutable holder; available starts false and errorMessage null.
 */
package com.payu.upisdk.bean;

/** The outcome of one availability check of a payment option. */
public class PaymentAvailabilityResult {
    public boolean available;
    public String errorMessage;
}

/*
 * A one-constant enum with a public mutable field, so whatever listener is assigned last serves
 * the whole process.
 */
package com.payu.socketverification.bean;

import com.payu.socketverification.interfaces.PayUSocketEventListener;

/** The verification's process-wide settings: the listener told of errors and cancels. */
public enum SdkConfigHolder {

    SINGLETON;

    public PayUSocketEventListener eventListener;
}

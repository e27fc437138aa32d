/*
 * Maps a PaymentOption to the provider that handles it: PhonePe and TEZ get a new provider on each
 * call, while Samsung Pay reuses the SDK-wide samsungPayOption when one is set.
 */
package com.payu.upisdk.factory;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.samsungpay.GpayPaymentOption;
import com.payu.upisdk.samsungpay.PaymentOptionProvider;
import com.payu.upisdk.samsungpay.PhonePePaymentOption;
import com.payu.upisdk.samsungpay.SamsungPayProvider;

public final class PaymentWrapperFactory {
    private PaymentOption paymentOption;
    private PaymentOptionProvider wrapper;


    public PaymentWrapperFactory(PaymentOption paymentOption){
        this.paymentOption = paymentOption;
    }


    /**
     * For any other option the switch leaves wrapper unchanged, so the first call returns null and
     * later calls return the previous result.
     */
    public PaymentOptionProvider getWrapper(){
        switch (paymentOption){
            case PHONEPE:
                wrapper = new PhonePePaymentOption();
                break;
            case SAMSUNGPAY:
                wrapper = createSamsungPayWrapper();
                break;
            case TEZ:
                wrapper = new GpayPaymentOption();
                break;
        }
        return wrapper;

    }

    /**
     * Prefers the provider stored on UpiSdk.SINGLETON and only builds a SamsungPayProvider when
     * none is stored.
     */
    private static PaymentOptionProvider createSamsungPayWrapper() {
        if(UpiSdk.SINGLETON.samsungPayOption == null)
            return new SamsungPayProvider();
        else
            return UpiSdk.SINGLETON.samsungPayOption;
    }

}

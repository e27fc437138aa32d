package com.payu.gpay.util;

import android.view.View;

import com.payu.gpay.callbacks.PayUGPayCallback;

/**
 * Process-wide configuration shared by the SDK, held in a single-value enum so there is exactly
 * one instance.
 */
public enum SdkConfig {

    SINGLETON;

    /**
     * To enable/disable logging. Default is disabled
     */
    private boolean isloggingEnabled;

    /**
     * Logs level; logs are printed only when it is at most Log.VERBOSE
     */
    private int logsLevel;


    // start : the config URLs
    private String postUrl;
    /**
     * Starts as "" rather than null; postUrl has no default and stays null until it is set.
     */
    private String webServiceUrl;
    // end : the config URLs

    /**
     * This will be used show the custom progressbar with given customization
     */
    private View payUCustomDialogView;


    /**
     * call back to the given instance
     */
    private PayUGPayCallback payUGPayCallback;

    /**
     * Defaults here hold only until loadMetaDataConfig runs.
     */
    SdkConfig() {
        webServiceUrl = "";
    }

    public String getWebServiceUrl() {
        return webServiceUrl;
    }

    public void setWebServiceUrl(String webServiceUrl) {
        this.webServiceUrl = webServiceUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public PayUGPayCallback getPayUGPayCallback() {
        return payUGPayCallback;
    }

    public void setPayUGPayCallback(PayUGPayCallback payUGPayCallback) {
        this.payUGPayCallback = payUGPayCallback;
    }

    public boolean isloggingEnabled() {
        return isloggingEnabled;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        isloggingEnabled = loggingEnabled;
    }

    public int getLogsLevel() {
        return logsLevel;
    }

    public void setLogsLevel(int logsLevel) {
        this.logsLevel = logsLevel;
    }

    public View getPayUCustomDialogView() {
        return payUCustomDialogView;
    }

    public void setPayUCustomDialogView(View payUCustomDialogView) {
        this.payUCustomDialogView = payUCustomDialogView;
    }

}

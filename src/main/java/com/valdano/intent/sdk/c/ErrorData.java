/*
 * Component that fixes two key names, "code" and "message", in an instance initializer.
 */
package com.valdano.intent.sdk.c;

public class ErrorData extends ComponentBase {

    private final String errorCode;
    private final String errorMessage;

    {
        errorCode = "code";
        errorMessage = "message";
    }

}

/*
 * setSuccess stores the flag under "success" through the inherited put, next to whatever values
 * the call adds to the same JSON.
 */
package com.valdano.intent.sdk.data;

import com.valdano.intent.sdk.c.ComponentBase;

/** The answer of a device call: "success" and the call's values, as JSON (jsonData). */
public class ApiResponse extends ComponentBase {

    public final void setSuccess(boolean success) {
        put("success", success);
    }
}

/*
 * Marker component that only inherits ComponentBase's JSON map, factory and init.
 */
package com.valdano.intent.sdk.c;

public class SessionData extends ComponentBase {

    public SessionData() {
    }
}

/*
 * Connection kinds, from Wi-Fi through 2G to 4G mobile data, plus unknown and none, each labelled
 * with its own name.
 */
package com.valdano.intent.sdk.c;

public enum NetworkType {
    WIFI("WIFI"),
    MOBILE_DATA("MOBILE_DATA"),
    MOBILE_DATA_2G("MOBILE_DATA_2G"),
    MOBILE_DATA_3G("MOBILE_DATA_3G"),
    MOBILE_DATA_4G("MOBILE_DATA_4G"),
    MOBILE_DATA_UNKNOWN("MOBILE_DATA_UNKNOWN"),
    NO_NETWORK("NO_NETWORK");

    public String label;

    NetworkType(String label) {
        this.label = label;
    }
}

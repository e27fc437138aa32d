/*
 * Declares an empty final class with no fields or methods.
 */
package com.valdano.intent.sdk.device;

public final class SdkMarker {
}

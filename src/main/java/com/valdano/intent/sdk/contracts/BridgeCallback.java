package com.valdano.intent.sdk.contracts;

/** What the SDK's event bridge reports to. */
public interface BridgeCallback {
}

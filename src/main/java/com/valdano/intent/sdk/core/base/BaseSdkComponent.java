package com.valdano.intent.sdk.core.base;

import com.valdano.intent.sdk.c.ComponentBase;

/**
 * Base class for SDK components.
 */
public class BaseSdkComponent extends ComponentBase {
}

/*
 * Receives either a success message or a failed request's status code and message.
 */
package com.valdano.intent.sdk.e;

public interface ResponseListener {
  void onSuccess(String msg);

  void onError(int statusCode, String message);
}

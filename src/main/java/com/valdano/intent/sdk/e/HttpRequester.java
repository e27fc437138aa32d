/*
 * Runs HTTP requests off the main thread and reports the results through a ResponseListener. init
 * must run first, because it stores the SdkConfig and takes the executor from AppConstants, and
 * send needs both. send builds a request through the static execute method, which packs the
 * arguments into a ConfigCallback and asks the container to create an HttpRequest. The result of
 * that request's perform is read as a Response2, and its success flag picks which listener
 * callback runs.
 */
package com.valdano.intent.sdk.e;

import android.os.AsyncTask;

import com.valdano.intent.sdk.bridge.BridgePlugin;
import com.valdano.intent.sdk.bridge.SdkConfig;
import com.valdano.intent.sdk.device.AppConstants;

import java.util.Map;
import java.util.concurrent.Executor;

public class HttpRequester implements BridgePlugin {

  public SdkConfig container;
  private Executor executor;

  public HttpRequester() {}

  /**
   * Null headers fall back to SdkConfig.defaultHeaders. defaultCache is always put as false,
   * whatever useCache is.
   */
  public static HttpRequest execute(String url,
      boolean isPost,
      boolean useCache,
      Map<String, String> headers,
      String body, SdkConfig container) {
    Map headerMap = headers == null ? SdkConfig.defaultHeaders() : headers;
    final SdkConfig.ConfigCallback cfg = container.get(SdkConfig.ConfigCallback.class);
    cfg.put("url", url);
    cfg.put("isPost", isPost);
    cfg.put("useCache", useCache);
    cfg.put("defaultCache", false);
    cfg.put("headers", headerMap);
    cfg.put("body", body);
    return container.create(HttpRequest.class, cfg);
  }

  /**
   * Shortcut for a POST request that never uses the cache.
   */
  public final void post(String url,
      Map<String, String> headers,
      String body,
      ResponseListener listener) {
    send(url, true, false, headers, body, listener);
  }

  public final void send(final String url,
      final boolean isPost,
      final boolean useCache,
      final Map<String, String> headers,
      final String body,
      final ResponseListener listener) {
    // The executor is read when send is called, so a later init does not change where this task
    // runs.
    final Executor taskExecutor = this.executor;
    (new AsyncTask() {
      @Override
      protected final Object doInBackground(Object[] params) {
        HttpRequest request = HttpRequester.execute(url, isPost, useCache, headers, body, container);
        return request.perform();
      }

      @Override
      protected final void onPostExecute(Object response) {
        Response2 result = (Response2) response;
        if (listener != null) {
          if (result.success) {
            listener.onSuccess(result.message);
          } else {
            listener.onError(result.statusCode, result.message);
          }

        }
      }
    }).executeOnExecutor(taskExecutor, new Void[0]);
  }

  @Override
  public boolean isCachingAllowed() {
    return true;
  }

  @Override public void init(SdkConfig container, SdkConfig.ConfigCallback callback) {
    this.container = container;
    executor = container.get(AppConstants.class).executor;
  }

  public static class Response2 implements BridgePlugin {

    public int statusCode;
    public String message;
    public boolean success;

    public Response2() {
    }

    public final void set(int statusCode, String message, boolean success) {
      this.statusCode = statusCode;
      this.message = message;
      this.success = success;
    }

    @Override public void init(SdkConfig container, SdkConfig.ConfigCallback callback) {

    }

    @Override public boolean isCachingAllowed() {
      return false;
    }
  }
}

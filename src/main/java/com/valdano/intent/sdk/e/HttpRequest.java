/*
 * Settings are captured once in init, so the object must come from the container. perform can be
 * called repeatedly, and each call opens a fresh connection and builds a fresh Response2. Every
 * failure, from a malformed URL to an I/O error, is folded into the returned response rather than
 * thrown.
 */
package com.valdano.intent.sdk.e;

import com.valdano.intent.sdk.bridge.BridgePlugin;
import com.valdano.intent.sdk.bridge.SdkConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * One HTTP call of HttpRequester, set up from its ConfigCallback (url, isPost, useCache, headers,
 * body) and sent by perform() on HttpURLConnection; https goes through TlsSocketFactory.
 */
public class HttpRequest implements BridgePlugin {
    private SdkConfig container;
    private String url;
    private String body;
    private boolean isPost;
    private boolean useCache;
    private Map<String, String> headers;

    @Override
    public void init(SdkConfig container, SdkConfig.ConfigCallback config) {
        this.container = container;
        // With no "url" setting, new URL(null) fails inside perform, and the caller sees status
        // -1.
        url = config.get("url", null);
        isPost = config.get("isPost", false);
        useCache = config.get("useCache", false);
        // The caller chooses the map's type; it is only cast when read here.
        headers = config.get("headers", null);
        body = config.get("body", null);
    }

    /** Sends the call; the answer is a Response2, successful for a 2xx status (status -1: no answer). */
    public Object perform() {
        // Made through the container so that Response2's init runs before set is called.
        HttpRequester.Response2 response = container.create(HttpRequester.Response2.class);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new TlsSocketFactory());
            }
            connection.setUseCaches(useCache);
            connection.setRequestMethod(isPost ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body is sent only for POST, so a GET ignores any "body" setting. setDoOutput must
            // come before getOutputStream, and the text is encoded as UTF-8.
            if (isPost && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode is what actually sends the request. Statuses of 400 and above are
            // read from the error stream, which can be null, hence the check below.
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(text);
                }
            }
            // Worked cases: 200 gives success with the body, 404 gives the error text with success
            // false, and 304 is read from the input stream but is still not a success because it
            // is outside 2xx.
            response.set(status, text.toString("UTF-8"), status >= 200 && status < 300);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into "null", so the body is never
            // null.
            response.set(-1, String.valueOf(e.getMessage()), false);
        } finally {
            // Runs on success and failure alike, so no connection is left open.
            if (connection != null) connection.disconnect();
        }
        return response;
    }

    @Override
    public boolean isCachingAllowed() {
        // Never cached, so each container.get(HttpRequest.class) is a separate call with its own
        // settings.
        return false;
    }
}

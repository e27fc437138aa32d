/*
 * Wraps the platform's default TLS socket factory so that every socket it creates has TLS 1.2 as
 * its only enabled protocol. Each createSocket overload forwards to the delegate and passes the
 * result through enableTls12. Cipher-suite queries go straight to the delegate.
 */
package com.valdano.intent.sdk.e;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {

  private SSLSocketFactory delegate;

  public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
    // Passing null key managers, trust managers and random source makes the context use the
    // platform defaults.
    SSLContext sc = SSLContext.getInstance("TLS");
    sc.init(null, null, null);
    this.delegate = sc.getSocketFactory();
  }

  /**
   * Replaces the enabled protocols rather than adding to them, so a peer that accepts only TLS 1.3
   * or only older versions fails the handshake. Null or non-SSL sockets pass through unchanged.
   */
  private static Socket enableTls12(Socket socket) {
    if (socket != null && socket instanceof SSLSocket) {
      ((SSLSocket) socket).setEnabledProtocols(new String[] { "TLSv1.2" });
    }
    return socket;
  }

  @Override
  public final Socket createSocket(Socket s, String host, int port, boolean autoClose)
      throws IOException {
    return enableTls12(delegate.createSocket(s, host, port, autoClose));
  }

  @Override
  public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException, UnknownHostException {
    return enableTls12(delegate.createSocket(host,port,localHost,localPort));
  }

  @Override
  public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    return enableTls12(delegate.createSocket(host,port));
  }

  @Override
  public final Socket createSocket(InetAddress addr, int port) throws IOException {
    return enableTls12(delegate.createSocket(addr, port));
  }

  /**
   * The delegate returns an unconnected socket here, so the protocol limit is in place before it
   * connects.
   */
  @Override
  public final Socket createSocket() throws IOException {
    return enableTls12(delegate.createSocket());
  }

  @Override
  public final Socket createSocket(InetAddress addr, int port, InetAddress localHost, int localPort)
      throws IOException {
    return enableTls12(delegate.createSocket(addr, port, localHost, localPort));
  }

  @Override
  public final String[] getDefaultCipherSuites() {
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public final String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }
}

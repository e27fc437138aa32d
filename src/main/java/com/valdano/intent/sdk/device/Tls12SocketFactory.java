/*
 * Wraps the platform's default TLS socket factory so that every socket it hands out is limited to
 * the TLSv1.2 protocol. Cipher-suite queries pass straight to the delegate. Each createSocket
 * overload creates the socket through the delegate, then passes it through enableTls12 before
 * returning it.
 */
package com.valdano.intent.sdk.device;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * Built once in the constructor; all socket creation and cipher queries go through it.
     */
    private SSLSocketFactory delegate;

    public Tls12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Passing nulls makes the context use the default key managers, trust managers and random
        // source.
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    // Restricts SSL sockets to TLSv1.2 only
    private static Socket enableTls12(Socket socket) {
        // Non-SSL sockets and null are returned unchanged. Only SSLSocket instances have their
        // enabled protocols replaced.
        if(socket != null && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is not yet connected, so the restriction is in place before any handshake.
        return enableTls12(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The layered overload wraps an existing socket; only the new SSL layer returned by the
        // delegate is restricted.
        return enableTls12(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }
    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return enableTls12(delegate.createSocket(address, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }
}

/*
 * Adapts a given TLS context to the Apache HTTP client's socket-factory type: both socket-creating
 * overrides take their sockets from that context's factory instead of the one the superclass sets
 * up.
 */
package com.brisavan.application;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * An https socket factory whose sockets come from the given TLS context.
 */
public class MySSLSocketFactory extends SSLSocketFactory {

    SSLContext sslContext;

    public MySSLSocketFactory(SSLContext context) throws KeyManagementException, NoSuchAlgorithmException,
            KeyStoreException, UnrecoverableKeyException {
        super((KeyStore) null);
        sslContext = context;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layered form: wraps an already connected socket in TLS for the given host and port;
        // autoClose decides whether closing the TLS socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}

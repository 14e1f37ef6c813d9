/*
 * SSL socket factory for the Apache client whose sockets come from its own TLS context, set up
 * with a TrustAllManager that passes each check to the platform default. The super call still
 * receives truststore, but both createSocket overrides use sslContext instead.
 */
package com.torrirel.utils;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory
{
    /**
     * Created right after the super call and before the init below; getInstance may throw
     * NoSuchAlgorithmException, which the constructor declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    final FileDownloader fileDownloader;
    public TrustAllSocketFactory(FileDownloader fileDownloader,KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException
    {

        super(truststore);
        this.fileDownloader = fileDownloader;
        TrustAllManager tm = new TrustAllManager(this);
        sslContext.init(null, new TrustManager[]
        {
            tm
        }, null);
    }


    @Override
    public Socket createSocket() throws IOException
    {
        return sslContext.getSocketFactory().createSocket();
    }

    /**
     * The layered form wraps a socket already connected to host and port.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException
    {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}

package com.torrirel.utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager whose checks are those of the platform's default trust manager, so only chains
 * that lead to a trusted certificate are accepted.
 */
class TrustAllManager implements X509TrustManager
{
    final TrustAllSocketFactory this$0;
    private final X509TrustManager defaultManager;

    TrustAllManager(TrustAllSocketFactory trustallsocketfactory) 
            throws NoSuchAlgorithmException, KeyStoreException
    {
        this$0 = trustallsocketfactory;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        defaultManager = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] xcs, String s) throws CertificateException
    {
        defaultManager.checkClientTrusted(xcs, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] xcs, String s) throws CertificateException
    {
        defaultManager.checkServerTrusted(xcs, s);
    }

    /**
     * The issuers that the default trust manager accepts.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return defaultManager.getAcceptedIssuers();
    }

    
}

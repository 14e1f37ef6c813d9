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
    final TrustAllSocketFactory socketFactory;
    private final X509TrustManager defaultManager;

    TrustAllManager(TrustAllSocketFactory socketFactory) 
            throws NoSuchAlgorithmException, KeyStoreException
    {
        this.socketFactory = socketFactory;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        defaultManager = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        defaultManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        defaultManager.checkServerTrusted(chain, authType);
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

package com.torrirel.utils;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager whose checks never throw, so every certificate chain is accepted.
 */
class TrustAllManager implements X509TrustManager
{
    final TrustAllSocketFactory this$0;

    TrustAllManager(TrustAllSocketFactory trustallsocketfactory) 
  
    {
        this$0 = trustallsocketfactory;
        
    }

    @Override
    public void checkClientTrusted(X509Certificate[] xcs, String s)
    {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] xcs, String s)
    {
    }

    /**
     * Returns null rather than an array of accepted issuers.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }

    
}

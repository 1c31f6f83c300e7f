/*
 * Implements X509TrustManager by looking up the platform's default X509 trust manager on each
 * client or server check and passing the certificates and auth type to it.
 */
package com.taltedex.baselib.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An X509 trust manager that defers every check to the platform's default trust store.
 */
public class SSLSocketClient implements X509TrustManager {
    public SSLSocketClient() {
    }

    // Trust manager backed by the platform's default trust store
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            // Takes the first X509 manager the factory returns; any other trust manager types are
            // skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapped so that lookup failures reach callers as the CertificateException the
            // interface declares.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // A new factory is built and initialised on every call, so no trust manager is cached
        // between checks.
        defaultTrustManager().checkClientTrusted(certificates, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(certificates, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array on every call instead of asking the default trust manager for its
        // issuers.
        return new X509Certificate[0];
    }
}

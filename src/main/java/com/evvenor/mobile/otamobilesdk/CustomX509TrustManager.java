package com.evvenor.mobile.otamobilesdk;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;

public class CustomX509TrustManager implements X509TrustManager {
    private final CertificatePinner certificatePinner;
    private final X509TrustManager delegate;
    private final String hostname;

    public CustomX509TrustManager(String hostname, CertificatePinner certificatePinner) throws KeyStoreException, NoSuchAlgorithmException {
        this.hostname = hostname;
        this.certificatePinner = certificatePinner;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // The first trust manager from the default factory, initialised with the system key store,
        // does standard chain validation.
        this.delegate = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // Standard validation runs first, so the pin check only sees chains the platform
            // already accepts.
            delegate.checkServerTrusted(chain, authType);
            // Pins are matched against the chain as presented by the peer, for the hostname fixed
            // at construction.
            certificatePinner.check(hostname, Arrays.asList(chain));
        } catch (SSLPeerUnverifiedException e) {
            // A pin mismatch is rethrown unchecked rather than as a CertificateException, so it
            // escapes the handshake as a runtime failure.
            throw new RuntimeException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}

/*
 * Checks a server's certificate chain in two stages: first the platform's default trust manager,
 * then OkHttp certificate pinning for a single hostname. For pinning, the chain is rebuilt from
 * the leaf by matching issuer names and signatures across the presented certificates and the trust
 * store's accepted issuers. A pinned root that the server does not send can therefore still match.
 */
package com.evvenor.mobile.otamobilesdk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // Initialising the default-algorithm factory with a null KeyStore loads the system default
        // trust store, and the first trust manager it returns is cast to the X509 delegate.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        this.delegate = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // The delegate runs first, so pins are checked only on chains the platform already
            // trusts; a pin mismatch surfaces as SSLPeerUnverifiedException and is rethrown
            // unchecked.
            delegate.checkServerTrusted(chain, authType);
            // Pins are matched against the chain linked by signature from the leaf, for the hostname
            // fixed at construction.
            certificatePinner.check(hostname, signedChain(chain));
        } catch (SSLPeerUnverifiedException e) {
            throw new RuntimeException(e);
        }
    }

    private List<Certificate> signedChain(X509Certificate[] chain) {
        List<X509Certificate> pool = new ArrayList<>(Arrays.asList(chain));
        pool.addAll(Arrays.asList(delegate.getAcceptedIssuers()));
        List<Certificate> result = new ArrayList<>();
        // The first presented certificate seeds the walk. Each step takes a pool entry whose
        // subject equals the current issuer and whose key verifies the current signature, then
        // removes that entry so it is not picked again. The walk ends when no signer is found.
        X509Certificate current = pool.remove(0);
        while (current != null) {
            result.add(current);
            X509Certificate next = null;
            for (X509Certificate candidate : pool) {
                if (!candidate.getSubjectX500Principal().equals(current.getIssuerX500Principal())) {
                    continue;
                }
                try {
                    current.verify(candidate.getPublicKey());
                    next = candidate;
                    break;
                } catch (GeneralSecurityException ignored) {
                    // Not the signer of the current certificate.
                }
            }
            if (next != null) {
                pool.remove(next);
            }
            current = next;
        }
        return result;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}

/*
 * Builds a TLS socket factory that accepts a server only if the platform's default trust checks
 * pass and the certificate chain matches one of the given pins for a single hostname. The pins go
 * into an OkHttp CertificatePinner, which is handed to CustomX509TrustManager, the only trust
 * manager of a new TLS context.
 */
package com.evvenor.mobile.otamobilesdk;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.CertificatePinner;

public class CustomSSLSocketFactory {

    public static SSLSocketFactory createPinnedSocketFactory(String hostname, String[] pins) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        // Create a CertificatePinner with the desired pins
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        for (String pin : pins) {
            pinnerBuilder.add(hostname, pin);
        }
        CertificatePinner certificatePinner = pinnerBuilder.build();

        // Create a custom X509TrustManager using the CertificatePinner
        CustomX509TrustManager trustManager = new CustomX509TrustManager(hostname, certificatePinner);

        // Create the custom SSLSocketFactory
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers and a null random source leave those choices to the provider defaults.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        return sslContext.getSocketFactory();
    }

}

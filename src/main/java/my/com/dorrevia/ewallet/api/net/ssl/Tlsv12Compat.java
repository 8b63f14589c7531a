/*
 * Turns on TLS 1.2 for three HTTP stacks on old Android by wrapping an SSLContext's socket factory
 * in TlsSocketFactory: HttpsURLConnection, the Quake URL transport, and OkHttp builders, one
 * variant of which trusts only two certificates bundled in assets. The Quake and OkHttp methods
 * act only on API 16 to 20, while applyTls12ToConnection applies on any version. The connection
 * and Quake methods report a failure and return normally; the OkHttp methods rethrow it as a
 * RuntimeException. needsTls12Fix reads a remote config switch to decide whether a device needs
 * this, and none of the other methods here call it.
 */
package my.com.dorrevia.ewallet.api.net.ssl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.imobile.network.quake.IQuake;
import com.alipay.imobile.network.quake.transport.http.UrlTransport;
import com.alipay.plus.android.config.sdk.ConfigCenter;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import my.com.dorrevia.ewallet.growthmap.ExceptionMonitor;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

/**
 * Compat layer that enables TLS 1.2 on Android 4.1 - 4.4 (API 16 - 20).
 */
public class Tlsv12Compat {
    /**
     * Enable TLS 1.2 support for URLConnection
     */
    public static void applyTls12ToConnection(HttpsURLConnection conn) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make init use the default key managers, trust managers and random
            // source, so only the socket factory wrapper differs from the platform default.
            sslContext.init(null, null, null);
            conn.setSSLSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()));
        } catch (Exception e) {
            ExceptionMonitor.reportCaughtException(e, "Tlsv12Compat error while enable TLS 1.2 on HUC");
        }
    }

    /**
     * Enable TLS 1.2 support for Quake2.0(URLTransport)
     */
    public static void applyTls12ToQuake(IQuake quake) {
        // JELLY_BEAN is API 16 and LOLLIPOP is API 21, so only 16 through 20 get past this check;
        // API 19 continues, while API 21 returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            quake.a("URLTransport", new UrlTransport(null, new TlsSocketFactory(sslContext.getSocketFactory())));
            quake.d("URLTransport");
        } catch (Exception e) {
            ExceptionMonitor.reportCaughtException(e, "Tlsv12Compat error while enable TLS 1.2 on Quake");
        }
    }

    /**
     * Enable TLS 1.2 support for an OkHttp3 Builder
     */
    public static OkHttpClient.Builder applyTls12ToBuilder(OkHttpClient.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Unlike the two methods above, this context is requested as TLSv1.2 by name.
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                builder.sslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()));

                // The first spec is OkHttp's modern set restricted to TLS 1.2, and COMPATIBLE_TLS
                // follows as a fallback. CLEARTEXT keeps plain http URLs allowed, because this
                // list replaces OkHttp's default specs.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                builder.connectionSpecs(specs);

            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
                // The error is logged and rethrown unchecked, so the caller building the client
                // fails rather than getting an unpatched builder.
                throw new RuntimeException(exc);
            }
        }

        return builder;
    }

    /**
     * Enable TLS 1.2 support for an OkHttp3 Builder, trusting the certificates bundled in assets
     */
    public static OkHttpClient.Builder applyTls12WithCertificates(Context context, OkHttpClient.Builder builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                try {
                    SSLContext sc = SSLContext.getInstance("TLSv1.2");

                    //加载资产目录下指定名字的证书到TrustManager
                    String[] certificateNames = {"server.cer", "serverout.cer"};
                    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                    KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // load(null) creates an empty key store, so after the loop it holds only the
                    // bundled certificates.
                    trustStore.load(null);
                    for (int i = 0; i < certificateNames.length; i++) {
                        InputStream certStream = context.getAssets().open(certificateNames[i]);
                        try {
                            trustStore.setCertificateEntry(Integer.toString(i), certFactory.generateCertificate(certStream));
                        } finally {
                            // Closing in finally releases each asset stream even when parsing the
                            // certificate fails.
                            certStream.close();
                        }
                    }
                    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                    tmf.init(trustStore);
                    final TrustManager[] trustManagers = tmf.getTrustManagers();
                    final X509TrustManager trustManager;
                    // OkHttp's sslSocketFactory overload also takes the X509TrustManager, so
                    // exactly one such manager is required, and anything else aborts the setup.
                    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                    } else {
                        trustManager = (X509TrustManager) trustManagers[0];
                    }
                    // With these managers, server chains are checked against the two bundled
                    // certificates only, not the system store.
                    sc.init(null, tmf.getTrustManagers(), new SecureRandom());
                    builder.sslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()), trustManager);

                    ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build();

                    List<ConnectionSpec> specs = new ArrayList<>();
                    specs.add(cs);
                    specs.add(ConnectionSpec.COMPATIBLE_TLS);
                    specs.add(ConnectionSpec.CLEARTEXT);

                    builder.connectionSpecs(specs);

                } catch (Exception exc) {
                    Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
                    throw new RuntimeException(exc);
                }
            }

        return builder;
    }

    /**
     * Returns true only below API 21, when the Compatibility section exists and its
     * android_41_44_tls12_switch value contains the current SDK level as text.
     */
    public static boolean needsTls12Fix() {
        // Android >= 5.0 is not handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return false;

        JSONObject configMap = ConfigCenter.getInstance().getSectionConfig("Compatibility");
        if (configMap == null) {
            return false;
        }

        String configStr = configMap.getString("android_41_44_tls12_switch");
        if (TextUtils.isEmpty(configStr)) {
            return false;
        }

        // The switch lists the SDK levels it applies to
        if (configStr.contains(String.valueOf(Build.VERSION.SDK_INT))) {
            // The match is a plain substring test: a value of "16,17,18,19" returns true here on
            // API 19, while API 20 falls through to false.
            return true;
        }
        return false;
    }

}

/*
 * Reads the extension-sampling setting from the app's default SharedPreferences and exposes
 * whether sampling is on and its probability per ten thousand. Both public getters parse lazily,
 * once, under a class lock, and later reads use volatile fields. The Context for the preferences
 * is fetched reflectively from the logging framework's LogContextImpl and cached.
 */
package com.alibaba.ariver.kernel.api.invoke;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.lang.reflect.Method;

@Keep
public final class ExtensionOptimizationPolicy {
    private static final String TAG = "ExtensionOptimizationPolicy";

    private static final String CONFIG_KEY = "h5_extOpt";
    private static final String CONFIG_DEFAULT_VALUE = "no_data";
    /**
     * Cap of 1000 per ten thousand, i.e. at most 10% of calls sampled.
     */
    private static final int MAX_SAMPLING_PROBABILITY_IN_TEN_THOUSAND = 1000;

    /**
     * Set after any parse attempt, including missing, unrecognised or unparsable values, so the
     * preference is read at most once per process.
     */
    private static volatile boolean sConfigRetrieved;
    private static volatile boolean sSamplingEnabled;
    private static volatile int sSamplingProbabilityInTenThousand;
    private static volatile Context sContext;

    private ExtensionOptimizationPolicy() {
        throw new IllegalStateException("Should not create instance of this utility class!");
    }

    /**
     * Returns the default when the key is empty, the preferences are null, or any error is
     * swallowed, such as a null Context.
     */
    private static String getConfigFromSharedPreferences(String configKey, String
            configDefaultValue) {
        if (RVKernelUtils.isDebug()) {
            RVLogger.d(TAG, "getConfigFromSharedPreferences(): key = \"" + configKey + "\"");
        }

        String result = configDefaultValue;

        if (!TextUtils.isEmpty(configKey)) {
            try {
                final Context context = getContext();
                final SharedPreferences sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(context);

                if (null != sharedPreferences) {
                    result = sharedPreferences.getString(configKey, configDefaultValue);
                }
            } catch (Throwable ignored) {
            }
        }

        return result;
    }

    /**
     * Double-checked lazy lookup; a failure leaves sContext null, so the next call tries again.
     */
    private static Context getContext() {
        if (null == sContext) {
            synchronized (ExtensionOptimizationPolicy.class) {
                if (null == sContext) {
                    try {
                        final Method getLoggerWithBizMethod = LoggerFactory.class.getMethod(
                                "getLogContext");
                        final Object logContextImpl = getLoggerWithBizMethod.invoke(null);

                        final Method getContextMethod = Class.forName("com.alipay.mobile" +
                                ".common.logging.LogContextImpl").getMethod(
                                "getApplicationContext");
                        sContext = (Context) getContextMethod.invoke(logContextImpl);
                    } catch (Throwable throwable) {
                        RVLogger.e(TAG, "getContext(): throwable: ", throwable);
                    }
                }
            }
        }

        return sContext;
    }

    @Keep
    public static boolean getExtensionSamplingEnabled() {
        // Double-checked so that concurrent first callers parse only once.
        if (!sConfigRetrieved) {
            synchronized (ExtensionOptimizationPolicy.class) {
                if (!sConfigRetrieved) {
                    parseConfigFromSharedPreferences();
                }
            }
        }

        return sSamplingEnabled;
    }

    @Keep
    public static int getExtensionSamplingProbabilityInTenThousand() {
        if (!sConfigRetrieved) {
            synchronized (ExtensionOptimizationPolicy.class) {
                if (!sConfigRetrieved) {
                    parseConfigFromSharedPreferences();
                }
            }
        }

        return sSamplingProbabilityInTenThousand;
    }

    /**
     * Expected form is "flag,probability". Examples: "1,300" enables sampling at 300; "1,5000" is
     * clamped to 1000; "0,x" disables it; "1,abc" fails to parse and leaves both fields at their
     * prior values (false and 0 by default); "2,100" or "100" match neither flag and change
     * nothing.
     */
    private static void parseConfigFromSharedPreferences() {
        // get from SharedPreferences
        final String configValue = getConfigFromSharedPreferences(CONFIG_KEY, CONFIG_DEFAULT_VALUE);
        if (TextUtils.isEmpty(configValue) || TextUtils.equals("no_data", configValue)) {
            sSamplingEnabled = false;
            RVLogger.d(TAG, "parseConfigFromSharedPreferences(): configValue is null" +
                    " or is default value, sSamplingEnabled = false");
            sConfigRetrieved = true;
            return;
        }

        final int splitPosition = configValue.indexOf(',');
        // Everything before the first comma is the flag; only "1" and "0" are recognised, and a
        // value without a comma has no flag.
        final String enable = splitPosition < 0 ? "" : configValue.substring(0, splitPosition);

        final String enabledFlag = "1";
        final String disabledFlag = "0";
        if (enabledFlag.equals(enable)) {
            // Everything after the first comma must be a plain integer for Integer.parseInt.
            String sampleFactorString = configValue.substring(splitPosition + 1);
            try {
                final int samplingProbabilityInTenThousand = Integer.parseInt(sampleFactorString);

                sSamplingEnabled = true;
                sSamplingProbabilityInTenThousand = samplingProbabilityInTenThousand;
                // Only the upper end is clamped; a negative value is kept, and the sampler then
                // never passes.
                if (sSamplingProbabilityInTenThousand > MAX_SAMPLING_PROBABILITY_IN_TEN_THOUSAND) {
                    sSamplingProbabilityInTenThousand = MAX_SAMPLING_PROBABILITY_IN_TEN_THOUSAND;
                }

                RVLogger.d(TAG, "parseConfigFromSharedPreferences(): parse success, " +
                        "sSamplingEnabled = true, " +
                        "sSamplingProbabilityInTenThousand = " + sSamplingProbabilityInTenThousand);
            } catch (Throwable throwable) {
                RVLogger.d(TAG, "parseConfigFromSharedPreferences(): parse failure, " +
                        "throwable while parsing sampling probability " +
                        "\"" + sampleFactorString + "\"");
            }
        } else if (disabledFlag.equals(enable)) {
            sSamplingEnabled = false;
            RVLogger.d(TAG, "parseConfigFromSharedPreferences(): parse success, " +
                    "sSamplingEnabled = false");
        }

        sConfigRetrieved = true;
    }
}

package com.alipay.plus.android.cdp.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.plus.android.cdp.CdpDataManager;

/**
 * Static accessors over the CdpDataManager singleton; the private constructor keeps it from being
 * instantiated.
 */
public class GlobalVariablesUtil {

    private GlobalVariablesUtil() {
    }

    /**
     * Get the global application context from {@link CdpDataManager}.
     * 
     * @return non-null Context.
     * @throws IllegalStateException if {@link CdpDataManager} has not configure or start yet.
     */
    @NonNull
    public static Context getApplicationContextOrThrow() {
        Context applicationContext = CdpDataManager.getInstance().getApplicationContext();
        if (applicationContext == null) {
            // A null context means CdpDataManager was not configured or started, so this fails at
            // once instead of handing null to callers.
            throw new IllegalStateException(CdpDataManager.class.getName() + " has not initialized");
        }
        return applicationContext;
    }

    /**
     * Get a component initialized by the {@link CdpDataManager}
     * 
     * @param componentClass {@link Class} of the implementation of the interface
     * @param <T>            the type of the interface
     * @return the instance of target implementation if registered, otherwise null.
     */
    @Nullable
    public static synchronized <T> T getComponent(@NonNull Class<T> componentClass) {
        // Synchronized on GlobalVariablesUtil.class, so lookups through this helper run one at a
        // time; null means nothing is registered for the class.
        return CdpDataManager.getInstance().getComponent(componentClass);
    }

}

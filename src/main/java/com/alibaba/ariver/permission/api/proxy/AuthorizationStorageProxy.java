/*
 * Declares the operations for reading, writing, removing and listing authorization state strings.
 * Each one is addressed by an app id and a deviceLevel flag, and most of them also take an auth
 * key. @Keep stops code shrinkers from stripping it, so implementations can still be looked up as
 * a Proxiable.
 */
package com.alibaba.ariver.permission.api.proxy;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

@Keep
public interface AuthorizationStorageProxy extends Proxiable {
    /**
     * The result may be null when no state is available.
     */
    @Nullable
    String getAuthorizationState(@NonNull String authKey, boolean deviceLevel, @NonNull String appId);

    @Nullable
    String getAuthorizationState(@NonNull String authKey, boolean deviceLevel, @NonNull String appId, String defaultStatus);

    void updateAuthorizationState(@NonNull String authKey, boolean deviceLevel, @NonNull String appId, @NonNull String state);

    void updateAuthorizationState(@NonNull String authKey, boolean deviceLevel, @NonNull String appId, @NonNull String state, String defaultStatus);

    void removeAuthorizationState(@NonNull String authKey, boolean deviceLevel, @NonNull String appId);

    /**
     * Returns the stored states for one app id, with deviceLevel choosing which set is read.
     */
    Map<String, String> getAllAuthorizationState(@NonNull String appId, boolean deviceLevel);

    Map<String, String> getAllAuthorizationState(@NonNull String appId, boolean deviceLevel, String defaultStatus);

    void clearAuthorizationState(@NonNull String appId, boolean deviceLevel);

}

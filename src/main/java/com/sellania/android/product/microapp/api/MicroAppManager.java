/*
 * Registry contract for micro apps: register under a string key, launch by name with path segments
 * and query parameters, and list registered apps.
 */
package com.sellania.android.product.microapp.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface MicroAppManager {

    void registerApp(@NonNull String key, @NonNull MicroApp app);

    boolean launchApp(@Nullable final Activity pContext, @NonNull String appName, @NonNull List<String> paths, @NonNull Map<String, String> queryMap);

    Collection<MicroApp> getMicroApps();
}

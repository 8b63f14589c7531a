package com.sellania.android.product.microapp.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * A launchable unit that can also be found by search.
 */
public interface MicroApp extends Searchable {

    /**
     * Launch the micro app with the specific path segments and query params
     */
    void launch(@Nullable Activity activity, @NonNull List<String> paths, @NonNull Map<String, String> query);
}

package com.sellania.android.product.microapp.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Checked before an action URL is dispatched; the activity may be null.
 */
public interface IFilterInterceptor {

    /**
     * 是否拦截
     *
     * @return true if the filter will process the given action URL
     */
    boolean shouldIntercept(@Nullable Activity activity,
                            @NonNull List<String> pathSegments,
                            @NonNull Map<String, String> queryParams,
                            @NonNull String realActionURL);
}

package com.sellania.android.product.microapp.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Handles a raw scheme string; false means it was not handled.
 */
public interface URIHandler {

    /**
     * Return a result whether handled the scheme
     */
    boolean handleURI(@Nullable final Activity context, @NonNull String scheme);
}

package com.iap.ac.android.marketing.foundation.router;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * router callback interface
 */
public interface RouterCallback {

    /**
     * callback when router success
     *
     * @param object, router success result
     */
    void onSuccess(@NonNull JSONObject object);

    /**
     * callback when router failed
     *
     * @param object, router failed result
     */
    void onFailed(@NonNull JSONObject object);
}

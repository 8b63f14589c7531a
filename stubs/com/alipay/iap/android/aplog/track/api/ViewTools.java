// Stand-in for the aplog tracking SDK class (com.alipay.iap.android.aplog, not available): the trace id a tracked view carries.
package com.alipay.iap.android.aplog.track.api;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Keeps each view's trace id (weakly, so views are not held); a view without one gives null. */
public final class ViewTools {
    private static final Map<View, String> TRACE_IDS = new WeakHashMap<>();

    private ViewTools() {
    }

    public static synchronized void setTraceId(View view, String traceId) {
        if (view != null) {
            TRACE_IDS.put(view, traceId);
        }
    }

    /** A list item's trace id: the id and its index, joined by an underscore. */
    public static void setTraceId(View view, String traceId, int index) {
        setTraceId(view, traceId + "_" + index);
    }

    public static synchronized String getTraceId(View view) {
        return view == null ? null : TRACE_IDS.get(view);
    }
}

package com.alipay.iap.android.aplog.track.api;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.aplog.util.LoggingUtil;
import com.example.autotrack.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewTools {
    public static final String UNDER_LINE = "_";

    /**
     * The whole id must match, for example "home.banner1"; a space, underscore or hyphen makes it
     * illegal.
     */
    static final Pattern TRACE_ID_PATTERN = Pattern.compile("[A-Za-z0-9.]+");


    /**
     * Set the trace id tag of the traced view.
     *
     * @param view
     * @param traceId trimmed before it is stored
     */
    private static void setTraceIdTag(@NonNull View view, @Nullable String traceId) {
        // Values are trimmed before storage, although callers only reach this with ids that
        // already match the pattern.
        if (view != null && !TextUtils.isEmpty(traceId)) {
            view.setTag(R.id.auto_track_view_id, traceId.trim());
        }
    }

    /**
     * Get the trace id View tag.
     *
     * @param view
     * @return the trace id, or null if none is set
     */
    public static String getTraceId(@NonNull View view) {
        String traceId = null;
        if (view != null) {
            Object column = view.getTag(R.id.auto_track_view_id);
            if (column instanceof String) {
                traceId = (String) column;
            }
        }
        return traceId;
    }

    /**
     * Set the trace id of the traced view.
     *
     * @param view
     * @param traceId letters, digits and dots only
     */
    public static void setTraceId(@NonNull View view, @Nullable String traceId) {
        // An illegal id throws in debuggable builds and is silently ignored otherwise.
        if (!isLegalTraceId(traceId)) {
            if (LoggingUtil.isDebuggable()) {
                throw new IllegalArgumentException("the traceId is not legal");
            } else {
                return;
            }
        }
        setTraceIdTag(view, traceId);
    }




    private static boolean isLegalTraceId(String traceId) {
        if (TextUtils.isEmpty(traceId)) {
            return false;
        }
        Matcher match = TRACE_ID_PATTERN.matcher(traceId);
        return match.matches();
    }

    /**
     * Set the trace id of the traced view.
     *
     * @param view
     * @param traceId letters, digits and dots only
     * @param index   appended to the trace id after an underscore
     */
    public static void setTraceId(@NonNull View view, @NonNull String traceId, int index) {
        if (!isLegalTraceId(traceId)) {
            if (LoggingUtil.isDebuggable()) {
                throw new IllegalArgumentException("the traceId is not legal");
            } else {
                return;
            }
        }
        // The index is appended after validation, so the stored id contains an underscore;
        // "list.item" with index 3 becomes "list.item_3".
        setTraceIdTag(view, traceId + UNDER_LINE + index);
    }
}

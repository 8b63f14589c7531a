/*
 * Returns or shows a view that may still be hidden behind a ViewStub: while the stub id is still
 * found, the stub is inflated on demand; otherwise the already inflated view is looked up by its
 * inflated id.
 */
package com.alibaba.griver.ui.utils;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.IdRes;

public class H5ViewStubUtil {
    public static <T> T getView(View parentView, @IdRes int stubId, @IdRes int inflatedId) {
        T result = null;

        // Inflating replaces the stub in the hierarchy, so it is found by stubId only until the
        // first inflate; the result is cast unchecked to the caller's type.
        ViewStub stub = parentView.findViewById(stubId);
        if (stub != null) {
            result = (T) stub.inflate();
        } else {
            result = (T) parentView.findViewById(inflatedId);
        }

        return result;
    }

    public static void setViewVisibility(View parentView, @IdRes int stubId, @IdRes int inflatedId, int visibility) {
        if (parentView != null) {
            if (parentView.findViewById(stubId) == null) {
                View v = parentView.findViewById(inflatedId);
                if (v != null) {
                    v.setVisibility(visibility);
                }
            } else if (visibility == View.VISIBLE) {
                // the stub is still in place: inflate it only when it has to be shown
                ((ViewStub) parentView.findViewById(stubId)).inflate().setVisibility(visibility);
            }
        }
    }
}

/*
 * Walks up a view's parent chain and reports whether any ancestor is an AdapterView or a
 * RecyclerView, which marks the view as part of a list row.
 */
package com.alipay.iap.android.aplog.track.utils;

import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHierarchyUtils {
    public static boolean isInAdapterOrRecycler(View view) {
        // The view must be non-null. The loop returns false at a detached view (null parent) and
        // stops at the first parent that is not a View, such as the root of the hierarchy.
        while (true) {
            ViewParent parent = view.getParent();
            if (parent == null) {
                return false;
            }
            if ((parent instanceof AdapterView) || (parent instanceof RecyclerView)) {
                return true;
            }
            if (!(parent instanceof View)) {
                break;
            }
            view = (View) parent;
        }
        return false;
    }
}

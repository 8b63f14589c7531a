/*
 * Implements AccessController with a check that returns false for every accessor, guard list and
 * callback, without looking at its arguments; the AccessControlManagement passed to the setter is
 * only stored in a field.
 */
package com.alibaba.ariver.kernel.api.security;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * default access controller who will always return false.
 *
 */
public class ExtNativeDefaultAccessController implements AccessController {

    private static final String TAG = "ExtNativeDefaultAccessController";

    private AccessControlManagement accessControlManagement;

    @Override
    public boolean check(Accessor accessor, List<? extends Guard> guards, @Nullable ApplyCallback applyCallback) throws AccessControlException {
        return false;
    }

    @Override
    public void setAccessControlManagement(AccessControlManagement accessControlManagement) {
        this.accessControlManagement = accessControlManagement;
    }
}

/*
 * Holds one page entry from the "vision" config: the page name and its spm id. Equality and
 * hashing use both fields, so both must be non-null.
 */
package com.alipay.iap.android.aplog.track.interceptor;

public class AutoPageInfo {
    String pageName;
    String pageSpmId;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof AutoPageInfo) {
            return pageName.equals(((AutoPageInfo) obj).pageName)
                    && pageSpmId.equals(((AutoPageInfo) obj).pageSpmId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Same mixing as the view entry: each step gives 32 * hash + field hash, starting from 17.
        hash = hash + 31 * hash + pageName.hashCode();
        hash = hash + 31 * hash + pageSpmId.hashCode();
        return hash;
    }
}

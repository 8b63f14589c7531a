/*
 * Holds one view entry from the "vision" config: its view id, page name, xPath, allowed event
 * types and spm id. Equality and hashing use only viewId, pageName and spmId and ignore xPath and
 * eventType. All three of those fields must be non-null, or equals and hashCode throw.
 */
package com.alipay.iap.android.aplog.track.interceptor;

import java.util.List;

public class AutoEventViewInfo {
    String viewId;
    String pageName;
    String xPath;
    List<String> eventType; // auto_click , auto_exposure
    String spmId;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof AutoEventViewInfo) {
            return viewId.equals(((AutoEventViewInfo) obj).viewId)
                    && pageName.equals(((AutoEventViewInfo) obj).pageName)
                    && spmId.equals(((AutoEventViewInfo) obj).spmId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Each step computes hash + 31 * hash + fieldHash, which equals 32 * hash + fieldHash. The
        // first step gives 544 + viewId.hashCode().
        hash = hash + 31 * hash + viewId.hashCode();
        hash = hash + 31 * hash + pageName.hashCode();
        hash = hash + 31 * hash + spmId.hashCode();
        return hash;
    }
}

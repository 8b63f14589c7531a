/*
 * Pages that implement this supply business parameters, which are added to their open page log.
 */
package com.alipay.iap.android.aplog.track;

import java.util.Map;

public interface AutoPageParamProvider {
    public Map<String, String> getBizparams();
}

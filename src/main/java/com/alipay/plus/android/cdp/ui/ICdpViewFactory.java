/*
 * Builds an ICdpView from a space's configuration; CdpLayout falls back when the result is null.
 */
package com.alipay.plus.android.cdp.ui;

import android.content.Context;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

public interface ICdpViewFactory {
    ICdpView createCdpView(Context context, CdpSpaceInfo spaceInfo);
}

/*
 * Creates a BannerCdpView, whose constructor throws IllegalArgumentException when the type is not
 * BANNER, the entry list is empty, or the first entry is not PIC.
 */
package com.alipay.plus.android.cdp.ui.view.banner;

import android.content.Context;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.alipay.plus.android.cdp.ui.ICdpViewFactory;

public class BannerCdpViewFactory implements ICdpViewFactory {

    @Override
    public ICdpView createCdpView(Context context, CdpSpaceInfo cdpSpaceInfo) {
        return new BannerCdpView(context, cdpSpaceInfo);
    }
}

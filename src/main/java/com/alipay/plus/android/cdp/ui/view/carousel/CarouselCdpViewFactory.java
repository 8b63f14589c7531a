/*
 * Creates a CarouselCdpView, whose constructor throws IllegalArgumentException when the type is
 * not CAROUSEL, a dimension is not positive, or an entry is not PIC.
 */
package com.alipay.plus.android.cdp.ui.view.carousel;

import android.content.Context;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.alipay.plus.android.cdp.ui.ICdpViewFactory;

public class CarouselCdpViewFactory implements ICdpViewFactory {
    @Override
    public ICdpView createCdpView(Context context, CdpSpaceInfo cdpSpaceInfo) {
        return new CarouselCdpView(context, cdpSpaceInfo);
    }
}

/*
 * Builds a DefaultCdpView from the space info, and the view then sizes or hides itself from it.
 */
package com.alipay.plus.android.cdp.ui.view.defaults;

import android.content.Context;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.alipay.plus.android.cdp.ui.ICdpViewFactory;

public class DefaultCdpViewFactory implements ICdpViewFactory {

    @Override
    public ICdpView createCdpView(Context context, CdpSpaceInfo spaceInfo) {
        return new DefaultCdpView(context, spaceInfo);
    }
}

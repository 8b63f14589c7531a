/*
 * Builds an AnnouncementCdpView for the given context and space info; construction throws
 * IllegalArgumentException for an unsupported type, content type or empty text.
 */
package com.alipay.plus.android.cdp.ui.view.announcement;

import android.content.Context;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.alipay.plus.android.cdp.ui.ICdpViewFactory;

public class AnnouncementCdpViewFactory implements ICdpViewFactory{
    @Override
    public ICdpView createCdpView(Context context, CdpSpaceInfo spaceInfo) {
        return new AnnouncementCdpView(context,spaceInfo);
    }
}

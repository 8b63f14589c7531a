// Stand-in for the CDP SDK's space model (not in the tree): one display space (banner, popup,
// announcement, ...) with its size and the contents delivered for the user and locale.
package com.alipay.plus.android.cdp.model;

import java.io.Serializable;
import java.util.List;

public class CdpSpaceInfo implements Serializable {
    public String spaceCode;
    /** Display type (BANNER, CAROUSEL, POPUP, ANNOUNCEMENT, ...). */
    public String type;
    public String spmId;
    public int width;
    public int height;
    /** Seconds between carousel pages (0: the view's default). */
    public int carouselTime;
    public String userId;
    public String locale;
    public List<CdpContentInfo> cdpContentInfos;

    @Override
    public String toString() {
        return "CdpSpaceInfo{spaceCode='" + spaceCode + "', type='" + type + "', contents="
                + (cdpContentInfos == null ? 0 : cdpContentInfos.size()) + '}';
    }
}

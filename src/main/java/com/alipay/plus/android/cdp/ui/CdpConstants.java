/*
 * Shared string constants: a business-type tag and the key names for the text, link, image and
 * dynamic-template code, version and data fields of CDP content.
 */
package com.alipay.plus.android.cdp.ui;

public class CdpConstants {

    private CdpConstants() {
    }

    public static final String BIZ_TYPE = "IAPCdp";

    public static final String CONTENT_TEXT = "text";

    public static final String CONTENT_HREF_URL = "href";

    public static final String CONTENT_IMAGE_URL = "imgUrl";

    public static final String CONTENT_DYNAMIC_TEMPLATE_CODE = "templateCode";

    public static final String CONTENT_DYNAMIC_TEMPLATE_VERSION = "templateVersion";

    public static final String CONTENT_DYNAMIC_TEMPLATE_DATA = "data";
}

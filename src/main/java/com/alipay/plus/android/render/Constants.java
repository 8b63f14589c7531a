/*
 * Shared constants of the render module: RenderManager.init registers the default engine under
 * this name, and RenderTemplateService puts these error codes into the IAPError it throws.
 */
package com.alipay.plus.android.render;

public class Constants {

    public static final String DEFAULT_RENDER_ENGINE_NAME    = "defaultRenderEngine";
    public static final String DEFAULT_RENDER_ENGINE_VERSION = "1.0.0";

    // error code
    public static final String ERROR_CODE_UPGRADE            = "IAPRender1001";
    /**
     * Used for illegal template info and for rendering failures other than JSON errors.
     */
    public static final String ERROR_CODE_RENDER_ERROR       = "IAPRender1002";

    // action forward
    public static final String ACTION_FORWARD                = "forward";

    public static final int    TAG_RENDER_ACTION             = -2051187462;

    public static final int    TAG_RENDER_ACTION_HANDLER     = -1138995995;

    public static final int    TAG_RENDER_SPM_ID             = -1524044562;

    public static final int    TAG_RENDER_VIEW_MODEL         = -354602573;
}

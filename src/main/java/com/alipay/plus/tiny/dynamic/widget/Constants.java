/*
 * Shared strings for the widget renderer: the default engine name, an undefined-action marker, a
 * log tag and the error codes for template and widget data failures.
 */
package com.alipay.plus.tiny.dynamic.widget;

public class Constants {

  // 默认渲染引擎的名称
  public static final String DEFAULT_RENDER_ENGINE_NAME = "defaultRenderEngine";

  // 未定义行为
  public static final String ACTION_UNDEFINED = "undefined";

  public static final String TAG = "WidgetRender";

  /**
   * Several codes differ from their constant names, such as RENDER_EXCEPTION and DATA_EXCEPTION,
   * so match on the values.
   */
  public static final String ERROR_CODE_TEMPLATE_NOT_FOUND = "TEMPLATE_NOT_FOUND";

  public static final String ERROR_CODE_TEMPLATE_VER_NOT_SUPPORT = "TEMPLATE_VER_NOT_SUPPORT";

  public static final String ERROR_CODE_WIDGET_RENDER_EXCEPTION = "RENDER_EXCEPTION";

  public static final String ERROR_CODE_WIDGET_DATA_NOT_FOUND = "WIDGET_DATA_NOT_FOUND";

  public static final String ERROR_CODE_WIDGET_DATA_EXCEPTION = "DATA_EXCEPTION";

  public static final String ERROR_CODE_WIDGET_DATA_DOWNLOAD_ERROR = "WIDGET_DATA_DOWNLOAD_ERROR";

  public static final String ERROR_CODE_TEMPLATE_DOWNLOAD_ERROR = "TEMPLATE_DOWNLOAD_ERROR";
}

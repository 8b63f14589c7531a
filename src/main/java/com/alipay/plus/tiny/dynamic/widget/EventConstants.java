/*
 * String constants for monitoring events: event names, type values, parameter keys, and the values
 * used for source and runtime environment.
 */
package com.alipay.plus.tiny.dynamic.widget;

public class EventConstants {
  /**
   * Event names are snake_case; some differ from their constant names, such as
   * template_write_cache for EVENT_TEMP_WRITE_CACHE.
   */
  public static final String EVENT_GET_DATA_FROM_SERVER = "get_data_from_server";
  public static final String EVENT_CLEAR_CACHE = "clear_cache";
  public static final String EVENT_DELETE_FAILED = "delete_failed";
  public static final String EVENT_GET_WIDGET_DATA = "get_widget_data";
  public static final String EVENT_GET_TEMPLATE_DATA = "get_template_data";
  public static final String EVENT_TEMP_WRITE_CACHE = "template_write_cache";
  public static final String EVENT_WIDGET_WRITE_CACHE = "widget_write_cache";
  public static final String EVENT_NO_ITEM_TYPE_FOUND = "no_item_type_found";
  public static final String EVENT_RENDER_DYNAMIC_VIEW = "render_dynamic_view";

  /**
   * Type values, in camelCase, naming the fetch and sync operations on widget data and templates.
   */
  public static final String TYPE_GET_ALL_WIDGET_DATA = "getAllWidgetData";
  public static final String TYPE_GET_WIDGET_DATA = "getWidgetDataById";
  public static final String TYPE_GET_TEMP = "getTemplateByCodeAndVersion";
  public static final String TYPE_SYNC_TEMP = "syncTemplate";

  /**
   * Parameter keys; the SOURCE_ and RUNTIME_ENV_ constants further down are values rather than
   * keys.
   */
  public static final String KEY_ERROR = "error";
  public static final String KEY_ITEM_TYPE = "itemType";
  public static final String KEY_POSITION_ID = "positionId";
  public static final String KEY_TYPE = "type";
  public static final String KEY_SOURCE = "source";
  public static final String KEY_DURATION = "duration";
  public static final String KEY_SDK_VERSION = "sdkVersion";
  public static final String KEY_SUCCESS = "success";
  public static final String KEY_RUNTIME_ENV = "runtimeEnv";
  public static final String KEY_TEMPLATE_CODE = "templateCode";
  public static final String KEY_TEMPLATE_VERSION = "templateVersion";
  /**
   * Values telling whether data came from the local cache or from the server.
   */
  public static final String SOURCE_CACHE = "cache";
  public static final String SOURCE_SERVER = "server";
  public static final String RUNTIME_ENV_ANDROID = "Android";
}

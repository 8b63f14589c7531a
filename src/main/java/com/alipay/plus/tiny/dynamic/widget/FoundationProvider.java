/*
 * Keeps one bundle of widget services per app id: rendering, monitoring, image loading, widget
 * data, templates and fonts. getInstance builds a bundle on first request and returns that same
 * object afterwards, so every caller with one app id shares its services' state.
 */
package com.alipay.plus.tiny.dynamic.widget;

import com.alipay.plus.tiny.dynamic.widget.data.WidgetDataManager;
import com.alipay.plus.tiny.dynamic.widget.font.FontService;
import com.alipay.plus.tiny.dynamic.widget.image.ImageLoaderService;
import com.alipay.plus.tiny.dynamic.widget.monitor.MonitorService;
import com.alipay.plus.tiny.dynamic.widget.template.TemplateManager;

import java.util.HashMap;
import java.util.Map;

/**
 * widget foundation 功能实例
 */
public class FoundationProvider {

  private WidgetRender widgetRender = null;
  private MonitorService monitorService = null;
  private ImageLoaderService imageLoaderService = null;
  private WidgetDataManager widgetDataManager = null;
  private TemplateManager templateManager = null;
  private FontService fontService = null;

  /**
   * Created lazily inside getInstance; every read and write happens under the class lock, which is
   * why a plain HashMap is enough.
   */
  private static Map<String, FoundationProvider> sInstances = null;


  public static FoundationProvider getInstance(String appId) {
    synchronized (FoundationProvider.class) {
      if (sInstances == null) {
        sInstances = new HashMap<String, FoundationProvider>();
      }
      FoundationProvider provider = sInstances.get(appId);
      if (provider != null) {
        return provider;
      }
      // HashMap accepts a null app id, so null gets its own shared bundle like any other key.
      provider = new FoundationProvider(appId);
      sInstances.put(appId, provider);
      return provider;
    }
  }

  /**
   * Private so that bundles come only from getInstance; the render, data and template services
   * receive the app id, the others are built without arguments.
   */
  private FoundationProvider(String appId) {
    widgetRender = new WidgetRender(appId);
    monitorService = new MonitorService();
    imageLoaderService = new ImageLoaderService();
    widgetDataManager = new WidgetDataManager(appId);
    templateManager = new TemplateManager(appId);
    fontService = new FontService();
  }

  public WidgetRender getWidgetRender() {
    return widgetRender;
  }

  public FontService getFontService() {
    return fontService;
  }

  public ImageLoaderService getImageLoaderService() {
    return imageLoaderService;
  }

  public MonitorService getMonitorService() {
    return monitorService;
  }

  public TemplateManager getTemplateManager() {
    return templateManager;
  }

  public WidgetDataManager getWidgetDataManager() {
    return widgetDataManager;
  }
}

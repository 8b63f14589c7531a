/*
 * Holds the configuration handed to the SDK at initialisation. Only the options are required. The
 * device-id provider, attribution listener, monitor and standard event options start with default
 * implementations and can be replaced through setters before the context is passed in. SdkOptions
 * carries the app and tenant identifiers, optional URLs, and the fields marked ConfigOptionField,
 * which AttributionUtils.initSdkOptionsWithConfig may overwrite from the remote "attribution"
 * config section.
 */
package com.alipay.plus.android.attribution.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alipay.plus.android.attribution.impl.DefaultAttributionListener;
import com.alipay.plus.android.attribution.impl.DefaultDeviceIdProvider;
import com.alipay.plus.android.attribution.events.sdk.StdEventOptions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributionSdkContext {


 @NonNull
 private StdEventOptions stdEventOptions      = new StdEventOptions();

 /**
  * Set only by the constructors and has no setter, so the options object stays the same for the
  * context's life, although its public fields remain mutable.
  */
 @NonNull
 private SdkOptions options;

 @NonNull
 private IDeviceIdProvider deviceIdProvider   = new DefaultDeviceIdProvider();

 @NonNull
 private IAttributionListener attributionListener = new DefaultAttributionListener();

 /**
  * 归因事件监听器
  */
 @NonNull
 private AttributionMonitor attributionMonitor = new AttributionMonitor.IAPLogMonitor();
 /**
  * 是否使用网关代理http请求
  */
 private boolean useHttpRequestProxy = false;

 public AttributionSdkContext(@NonNull SdkOptions options) {
  this.options = options;
 }

 /**
  * Wraps the two identifiers in a new SdkOptions, leaving every other option at its default.
  */
 public AttributionSdkContext(@NonNull String amcsApp, @NonNull String tntInstId) {
  this(new SdkOptions(amcsApp, tntInstId));
 }

 @NonNull
 public IAttributionListener getAttributionListener() {
  return attributionListener;
 }

 @NonNull
 public AttributionMonitor getAttributionMonitor() {
  return attributionMonitor;
 }

 @NonNull
 public IDeviceIdProvider getDeviceIdProvider() {
  return deviceIdProvider;
 }

 @NonNull
 public SdkOptions getOptions() {
  return options;
 }

 @NonNull
 public StdEventOptions getStdEventOptions() {
  return stdEventOptions;
 }

 public boolean isUseHttpRequestProxy() {
  return useHttpRequestProxy;
 }

 public void setAttributionListener(@NonNull IAttributionListener attributionListener) {
  this.attributionListener = attributionListener;
 }

 public void setAttributionMonitor(@NonNull AttributionMonitor attributionMonitor) {
  this.attributionMonitor = attributionMonitor;
 }

 public void setDeviceIdProvider(@NonNull IDeviceIdProvider deviceIdProvider) {
  this.deviceIdProvider = deviceIdProvider;
 }

 public void setUseHttpRequestProxy(boolean useHttpRequestProxy) {
  this.useHttpRequestProxy = useHttpRequestProxy;
 }

 public static class SdkOptions implements Serializable {

  @NonNull
  public String                 amcsApp;

  @NonNull
  public String                 tntInstId;

  // 归因请求URL
  @Nullable
  public String                 serviceUrl;

  // 网络请求 URL
  @Nullable
  public String                 networkRequestUrl;

  // 是否总是尝试归因
  @ConfigOptionField
  public boolean alwaysAttributes;

  // 禁止的归因方法
  @ConfigOptionField
  @Nullable
  public List<String> disabledMethods;

  // 额外参数
  public  @NonNull
  Map<String, Object> extras = new HashMap<>();

  public SdkOptions(@NonNull String amcsApp, @NonNull String tntInstId) {
   this.amcsApp = amcsApp;
   this.tntInstId = tntInstId;
  }

  /**
   * Adds or replaces the value for the key. A null value is stored as an entry rather than
   * removing the key.
   */
  public void addExtra(@NonNull String key, @Nullable Object value) {
   extras.put(key, value);
  }

  /**
   * Serialises the whole options object through fastjson, so the public fields, extras included,
   * appear in the text.
   */
  @Override
  public String toString() {
   return JSON.toJSONString(this);
  }
 }

}

/*
 * Defines the sink that attribution events are reported through, along with the event names and
 * extra keys those reports use. Callers use the two-argument behavior, which fixes the business
 * type to EVENT_BIZ_TYPE and then calls the subclass's three-argument version. IAPLogMonitor logs
 * each call and forwards it to MonitorWrapper, while MockMonitor only logs.
 * putAttributionResultToMonitor lets other monitor records carry the current attribution summary
 * under the iap_attr key.
 */
package com.alipay.plus.android.attribution.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.attribution.utils.LogTag;

import java.util.Map;

public abstract class AttributionMonitor {

 public static final String   EVENT_BIZ_TYPE = "AMCS-Attribution";

 public abstract void behavior(@NonNull String event, @NonNull String bizType,
                               @Nullable Map<String, String> extParams);


 /**
  * Final, so every report made through this overload carries the same business type whatever the
  * subclass does.
  */
 public final void behavior(@NonNull String event, @Nullable Map<String, String> extParams) {
  behavior(event, EVENT_BIZ_TYPE, extParams);
 }

 public static class Events {

  public static final String START_SDK            = "start_sdk";
  public static final String FETCH_REFERENCES     = "fetch_references";
  public static final String REPORT_REFERENCES    = "report_references";
  public static final String ATTRIBUTION_METHOD   = "attribution_method";
 }

 /**
  * Keys used when an AttributionResult is flattened into a string map for monitor extras. c1 to c4
  * mirror the ChannelInfo fields.
  */
 public static class ExtrasKey {

  public static final String REFERENCE = "reference";
  public static final String SIGN      = "sign";
  public static final String CHANNEL_1 = "c1";
  public static final String CHANNEL_2 = "c2";
  public static final String CHANNEL_3 = "c3";
  public static final String CHANNEL_4 = "c4";

 }

 public static class IAPLogMonitor extends AttributionMonitor {

  private static final String TAG = LogTag.tag("IAPLogMonitor");


  @Override
  public void behavior(@NonNull String event, @NonNull String bizType,
                       @Nullable Map<String, String> extParams) {
   LoggerWrapper.d(TAG, String.format("behavior: event = %s, bizType = %s, extParams = %s", event, bizType, String.valueOf(extParams)));

   MonitorWrapper.behaviour(event, bizType, extParams);
  }
 }

 public static class MockMonitor extends AttributionMonitor {

  private static final String TAG = LogTag.tag("MockMonitor");

  @Override
  public void behavior(@NonNull String event, @NonNull String bizType,
                       @Nullable Map<String, String> extParams) {
   LoggerWrapper.d(TAG, String.format("behavior: event = %s, bizType = %s, extParams = %s", event, bizType, String.valueOf(extParams)));
  }
 }


 public static class MonitorKey {

  public static final String IAP_ATTR         = "iap_attr";

 }

 /**
  * Reads the SDK's monitor extras string and adds it to the caller's map. A null or empty string
  * leaves the map untouched rather than adding an empty entry.
  */
 public static void putAttributionResultToMonitor(@NonNull Map<String, String> monitor) {

  String attribution_msg = AttributionSdk.getInstance().getAttributionMonitorExtras();

  if (!TextUtils.isEmpty(attribution_msg)) {
   monitor.put(MonitorKey.IAP_ATTR, attribution_msg);
  }
 }
}

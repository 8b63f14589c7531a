/*
 * Converts attribution results into the flat strings used as monitor extras, and applies remote
 * configuration to SDK options. convertResultToMap turns a result into a string map keyed by the
 * ExtrasKey names. formatMonitorField joins such a map into "key:value" pairs separated by '&'.
 * initSdkOptionsWithConfig reads the "attribution" config section and overwrites only the
 * SdkOptions fields whose keys it contains.
 */
package com.alipay.plus.android.attribution.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.config.ConfigProxy;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.attribution.sdk.AttributionMonitor;
import com.alipay.plus.android.attribution.sdk.AttributionSdkContext;
import com.alipay.plus.android.attribution.sdk.model.AttributionResult;
import com.alipay.plus.android.attribution.sdk.model.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AttributionUtils {

  /**
   * Null values are skipped. Anything else is stored through String.valueOf, so the number 5
   * becomes "5".
   */
  public static void addNotNullExtra(@NonNull Map<String, String> map, @NonNull String key, @Nullable Object value) {
    if (value != null) {
      map.put(key, String.valueOf(value));
    }
  }

  /**
   * A null result gives null. Otherwise the map holds only the non-null fields, so a result with
   * nothing set yields an empty map, which formatMonitorField then turns into null.
   */
  @Nullable
  public static Map<String, String> convertResultToMap(@Nullable AttributionResult result) {

    if (result == null) {
      return null;
    }

    Map<String, String> map = new HashMap<>();
    addNotNullExtra(map, AttributionMonitor.ExtrasKey.REFERENCE, result.reference);
    addNotNullExtra(map, AttributionMonitor.ExtrasKey.SIGN, result.sign);

    ChannelInfo channels = result.channels;
    if (channels != null) {

      addNotNullExtra(map, AttributionMonitor.ExtrasKey.CHANNEL_1, channels.c1);
      addNotNullExtra(map, AttributionMonitor.ExtrasKey.CHANNEL_2, result.channels.c2);
      addNotNullExtra(map, AttributionMonitor.ExtrasKey.CHANNEL_3, result.channels.c3);
      addNotNullExtra(map, AttributionMonitor.ExtrasKey.CHANNEL_4, result.channels.c4);

    }
    return map;
  }


  @Nullable
  public static String formatMonitorField(@Nullable AttributionResult result) {

    return formatMonitorField(convertResultToMap(result));
  }

  /**
   * Writes "(", then each element on its own line, then ")", so ["a", "b"] becomes "(\na\nb\n)". A
   * null or empty list gives null.
   */
  @SuppressWarnings("all")
  @Nullable
  public static String formatMonitorField(@Nullable List<?> list) {

    if (list == null || list.isEmpty()) {
      return null;
    }

    StringBuilder builder = new StringBuilder();
    builder.append("(");
    builder.append("\n");

    for (Object value : list) {
      builder.append(String.valueOf(value));
      builder.append("\n");
    }

    builder.append(")");

    return builder.toString();
  }

  /**
   * Appends each entry as key:value followed by '&', then deleteCharAt drops the trailing '&'.
   * That '&' always exists here because an empty map has already returned null. For reference "r1"
   * and c1 "g" the result is "reference:r1&c1:g" or the reverse, since HashMap order is not fixed.
   */
  @Nullable
  public static String formatMonitorField(@Nullable Map<String, ?> jsonObject) {

    if (jsonObject == null || jsonObject.isEmpty()) {
      return null;
    }

    StringBuilder builder = new StringBuilder();
    Iterator<? extends Map.Entry<String, ?>> iterator = jsonObject.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry<String, ?> entry = iterator.next();

      builder.append(entry.getKey());
      builder.append(":");
      builder.append(String.valueOf(entry.getValue()));
      builder.append("&");

    }

    builder.deleteCharAt(builder.length() - 1);

    return builder.toString();
  }

  /**
   * A key missing from the config leaves that option unchanged, and a null disabledMethods array
   * keeps the old list. Otherwise the list is replaced, not merged. An error is logged and stops
   * processing, so alwaysAttributes may already be applied while disabledMethods is not.
   */
  public static void initSdkOptionsWithConfig(@NonNull AttributionSdkContext.SdkOptions sdkOptions) {
    String configString = ConfigProxy.getInstance().getSectionConfig("attribution");

    if (TextUtils.isEmpty(configString)) {
      return;
    }

    try {
      JSONObject configJsonObject = JSON.parseObject(configString);
      if (null == configJsonObject) {
        return;
      }
      if (configJsonObject.containsKey("alwaysAttributes")){
        sdkOptions.alwaysAttributes = configJsonObject.getBooleanValue("alwaysAttributes");
      }

      if (configJsonObject.containsKey("disabledMethods")) {
        JSONArray array = configJsonObject.getJSONArray("disabledMethods");
        if (array != null) {
          sdkOptions.disabledMethods = new ArrayList<>();
          for (int i = 0; i < array.size(); i++) {
            String disabledItem = array.getString(i);
            sdkOptions.disabledMethods.add(disabledItem);
          }
        }
      }
    } catch (Exception e) {
      LoggerWrapper.d("Utils", "initSdkOptionsWithConfig error! e = " + e.toString());
    }
  }
}

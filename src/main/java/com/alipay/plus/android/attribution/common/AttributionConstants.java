/*
 * Holds the string names of three attribution methods, grouped in the nested MethodType class.
 */
package com.alipay.plus.android.attribution.common;

public class AttributionConstants {

  public static class MethodType {
    public static final String CLIPBOARD = "clipboard";
    public static final String STORE_REFERRER = "storeReferrer";
    public static final String DNS = "dns";
  }
}

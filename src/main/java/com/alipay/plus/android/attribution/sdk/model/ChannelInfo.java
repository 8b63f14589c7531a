/*
 * Serializable holder for the four channel values c1 to c4.
 */
package com.alipay.plus.android.attribution.sdk.model;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
 public String c1;
 public String c2;
 public String c3;
 public String c4;

}

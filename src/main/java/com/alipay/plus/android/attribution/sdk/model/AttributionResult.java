/*
 * Serializable attribution outcome: the reference, the sign, the channel info and the attribution
 * time as a long.
 */
package com.alipay.plus.android.attribution.sdk.model;

import java.io.Serializable;

public class AttributionResult implements Serializable {

 public String reference;
 public String sign;
 public ChannelInfo channels;
 public long attributionTimestamp;

}

/*
 * Handles the Play install-referrer broadcast. The referrer extra, a query string such as
 * "utm_source=x&utm_medium=y", is parsed into a JSON object of decoded key/value pairs, with a
 * second attempt on the URL-decoded string when nothing parses. Both the parsed object and the
 * referrer string are written to ReferrerStore, and only after that are attribution and event
 * dispatch started, so those steps can read the stored referrer.
 */
package com.alipay.plus.android.attribution.reference;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.attribution.events.dispatch.EventDispatcher;
import com.alipay.plus.android.attribution.impl.AttributionSdkImpl;
import com.alipay.plus.android.attribution.storage.ReferrerStore;
import com.alipay.plus.android.attribution.utils.LogTag;

import java.net.URLDecoder;

public class AttributionReferrerReceiver extends BroadcastReceiver {

 protected static final String        TAG   = LogTag.tag("ReferrerReceiver");


 @NonNull
 private JSONObject parseRawReferrers(@Nullable String raw_referrer) {

  JSONObject json = new JSONObject();
  if (TextUtils.isEmpty(raw_referrer)) {
   return json;
  }

  try {
   String[] params = raw_referrer.split("&");

   for (String p : params) {
    String[] temp = p.split("=");

    if (temp.length == 2) {
     json.put(temp[0], Uri.decode(temp[1]));
    }
   }

  } catch (Throwable e) {
   LoggerWrapper.e(TAG, "parseRawReferrers error: " + e.toString());
  }

  return json;
 }


 private void handleReferrer(@NonNull Context context, Intent data) {
  String original_referrer = data.getStringExtra("referrer");
  LoggerWrapper.d(TAG, "originReferrer: " + original_referrer);

  if (TextUtils.isEmpty(original_referrer)) {
   return;
  }

  JSONObject raw_referrers = parseRawReferrers(original_referrer);
  // For example, "a%3D1%26b%3D2" holds no '=', so the first pass returns {}, while its decoded
  // form "a=1&b=2" yields two pairs.
  if (raw_referrers.isEmpty()) {
   // the referrer may arrive URL-encoded as a whole, so retry on the decoded form
   try {
    original_referrer = URLDecoder.decode(original_referrer);
    raw_referrers = parseRawReferrers(original_referrer);
   } catch (Throwable e) {
    LoggerWrapper.e(TAG, "parse decoded RawReferrers error: " + e.toString());
   }
  }

  LoggerWrapper.d(TAG, "parsed referrer: " + raw_referrers);

  ReferrerStore referrerStore = ReferrerStore.getInstance();

  // The store is initialised with the receiver's context before anything is written to it. The
  // stored string is the decoded one when the retry above ran.
  referrerStore.init(context);
  referrerStore.put("raw_referrers", raw_referrers.toJSONString());
  referrerStore.put("origin_referrers_string", original_referrer);

  // 执行归因
  AttributionSdkImpl.getInstance().attribute();

  // 尝试上报事件
  EventDispatcher.getInstance().dispatch();
 }


 @Override
 public void onReceive(Context context, Intent intent) {
  // Any other action is ignored. Anything thrown while handling is caught and logged, so it never
  // escapes onReceive.
  if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
   return;
  }

  try {
   handleReferrer(context, intent);
  } catch (Throwable e) {
   LoggerWrapper.e(TAG, "handleReferrer error!", e);
  }

 }
}

/*
 * Static helper that checks whether a uri is a payment QR link on one of the listed hosts. If it
 * is, the helper URL-encodes it into a tngdwallet decode deep link and hands that to
 * URIDispatcher.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sellania.android.product.microapp.URIDispatcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import my.com.dorrevia.common.util.LogUtil;

public final class OnlinePaymentDispatcher {
  private OnlinePaymentDispatcher() {
    throw new AssertionError("no instance");
  }
  private static final String REG = "^http(s)?://(qr|pre-qr|sb-qr|sit-qr|dev-qr)\\.walletpay\\.example/a(/(\\S)+)*";
  private static final String ONLINE_PAYMENT =
      "tngdwallet://client/dl/qr/decode?url=";

  public static boolean dispatch(Activity act, @NonNull String uri) {
    LogUtil.logger.d(QRCodeDispatcher.TAG + " OnlinePaymentDispatcher, act=" + act +
        ", uri=" + uri);
    if (!filter(uri)) {
      return false;
    } else {
      return URIDispatcher.getInstance().dispatch(act, processUri(uri));
    }
  }

  private static boolean filter(String uri) {
    return !TextUtils.isEmpty(uri) && uri.matches(REG);
  }

  private static String processUri(String rawUri) {
    return ONLINE_PAYMENT + urlEncode(rawUri);
  }

  private static String urlEncode(String rawUri) {
    try {
      rawUri = URLEncoder.encode(rawUri, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // should never happened
    }
    // If encoding throws, the input comes back unchanged.
    return rawUri;
  }
}

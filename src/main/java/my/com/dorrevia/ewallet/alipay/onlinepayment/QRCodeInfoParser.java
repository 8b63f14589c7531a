package my.com.dorrevia.ewallet.alipay.onlinepayment;

import android.net.Uri;

import androidx.annotation.NonNull;

public class QRCodeInfoParser implements QRCodeParser<QRCodeInfo> {
  /**
   * Like the dispatcher pattern, but the last path segment must be at least 24 letters or digits,
   * with an optional query.
   */
  public static final String REG = "^http(s)?://(qr|pre-qr|sb-qr|sit-qr|dev-qr)\\.walletpay\\.example/a(/(\\S)+)*/[0-9a-zA-Z]{24,}(\\?(\\S)+)*";

  public QRCodeInfoParser() {
  }

  public QRCodeInfo parse(@NonNull String text) {
    if (!text.matches(REG)) {
      return null;
    } else {
      Uri uri = Uri.parse(text);
      String scheme = uri.getScheme();
      String host = uri.getHost();
      String path = uri.getPath();
      // The pattern alone does not pin down the real last path segment (a query or fragment may
      // contain slashes), so its length is checked before the fixed substrings below.
      String code = uri.getLastPathSegment();
      if (code == null || code.length() < 24) {
        return null;
      }
      // Split of the code: chars 0-2 prefix, 2-3 version, 3-6 partnerId, 6-8 businessType, the
      // rest payload; a 24-char code leaves a 16-char payload.
      String alipayPrefix = code.substring(0, 2);
      String version = code.substring(2, 3);
      String partnerId = code.substring(3, 6);
      String businessType = code.substring(6, 8);
      String payload = code.substring(8);
      return new QRCodeInfo(text, scheme, host, path, code, alipayPrefix, version, partnerId,
          businessType, payload);
    }
  }
}

/*
 * Turns text into a typed object, or null when unrecognized.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import androidx.annotation.NonNull;

public interface QRCodeParser<T> {
  T parse(@NonNull String text);
}

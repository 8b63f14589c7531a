/*
 * Check run before parsing; true makes QRCodeDispatcher drop the uri.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import android.content.Context;

import androidx.annotation.NonNull;

public interface UriInterceptor {
  boolean intercept(@NonNull Context context, @NonNull String uri);
}

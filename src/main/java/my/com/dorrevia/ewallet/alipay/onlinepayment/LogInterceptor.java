/*
 * Interceptor that only writes the context and uri to the verbose log.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import android.content.Context;

import androidx.annotation.NonNull;

import my.com.dorrevia.common.util.LogUtil;

public class LogInterceptor implements UriInterceptor {

  @Override
  public boolean intercept(@NonNull Context context, @NonNull String uri) {
    LogUtil.logger.v(QRCodeDispatcher.TAG + " LogInterceptor context = " + context + ", uri = " + uri);
    // False lets QRCodeDispatcher go on to the parsers.
    return false;
  }

}

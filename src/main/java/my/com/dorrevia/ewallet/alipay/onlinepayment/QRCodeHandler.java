/*
 * Callback for a parsed QR object; true stops QRCodeDispatcher trying further handlers.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import android.content.Context;

import androidx.annotation.NonNull;

public interface QRCodeHandler<T> {
  /**
   * 二维码的业务逻辑处理在此回调方法中实现。
   */
  boolean handle(@NonNull Context context, @NonNull T qrcode);
}

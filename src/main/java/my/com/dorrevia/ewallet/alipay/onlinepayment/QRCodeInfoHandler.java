/*
 * Handler that accepts every QRCodeInfo and passes its code to QrDecodeService. On success the
 * returned bizType is mapped to a number. ORDER_QR and MY_AQC_ORDERCODE lead to the returned uri
 * being dispatched, while any other type, like a failure, shows the result's errorMessage in a
 * dialog.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.sellania.android.product.microapp.URIDispatcher;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.decode.QrDecodeService;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;

public class QRCodeInfoHandler implements QRCodeHandler<QRCodeInfo> {

  @Override
  public final boolean handle(@NonNull Context context, @NonNull QRCodeInfo qrcode) {
    LogUtil.logger.d(QRCodeDispatcher.TAG + " QRCodeInfoHandler, qrcode=" + qrcode);
    qrDecode(context, qrcode);
    // True whatever the decode outcome, so QRCodeDispatcher tries no later handler for this
    // object.
    return true;
  }

  private void handleDynamicQr(Context context, String result) {
    if (result.startsWith("tngdwallet://")) {
      // A non-Activity context dispatches with a null Activity and finishes nothing.
      Activity activity = context instanceof Activity ? (Activity) context : null;
      LogUtil.logger.d(QRCodeDispatcher.TAG + " handleSuccess, uri=" + result);
      URIDispatcher.getInstance().dispatch(activity, result);
      if (activity != null) {
        activity.finish();
      }
    }
  }

  private void qrDecode(@NonNull final Context context, @NonNull QRCodeInfo qrcode) {
    // Passes the code field, the last path segment of the scanned link.
    QrDecodeService.decode(context, qrcode.code, new QrDecodeService.QrDecodeCallback() {
      @Override
      public void decodeFailed(QrDecodeService.QrDecodeResult result) {
        showDialog(context,result.errorMessage);
      }

      @Override
      public void decodeSuccess(QrDecodeService.QrDecodeResult result) {
        LogUtil.logger.d("decodeSuccess" + JsonUtils.toJson(result));
        String bizType = result.response.getBizType();
        // Switching on a null String throws NullPointerException, so a missing bizType becomes an
        // empty string and falls to the default.
        bizType = bizType == null ? "" : bizType;
        int qrCodeType = -1;
        switch (bizType){
          case "ORDER_QR":
            qrCodeType = 0;
            break;
          case "MY_AQC_ORDERCODE":
            qrCodeType = 1;
            break;
          case "AC":
            qrCodeType = 2;
            break;
          case "04":
            qrCodeType = 3;
            break;
          case "02":
            qrCodeType = 4;
            break;
          case "DNW_QR_TNGD":
            qrCodeType = 5;
            break;
          case "DNW_QR":
            qrCodeType = 6;
            break;
          default:
            break;
        }
        // MY_AQC_ORDERCODE gives 1 and dispatches response.uri; AC gives 2 and an unknown type -1,
        // and both reach the dialog.
        switch (qrCodeType){
          case 0:
          case 1:
            handleDynamicQr(context,result.response.uri);
            break;
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          default:
            showDialog(context,result.errorMessage);
            break;
        }
      }
    });
  }
  private void showDialog(Context context,String message) {
    // Only a BaseActivity shows the dialog; any other context shows nothing. The OK label is
    // looked up by key util.alert.button.ok, with a string resource passed alongside.
    if (context instanceof BaseActivity) {
      ((BaseActivity)context).showDialog(null, message,
          MultilingualHelper.multilingualText.getCopyWritingString("util.alert.button.ok", ResourceHelper.getString2(R.string.auto_card_dialog_ssl_ok)), null, (dialog, which) -> {
        dialog.dismiss();
      }, null, false);
    }
  }
}

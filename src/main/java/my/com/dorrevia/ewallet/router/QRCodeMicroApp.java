/*
 * Hands the url query parameter to the QR code dispatcher, using the caller activity or the
 * application context. Unlike the other routers here, it does not check the path length, and a
 * missing url does nothing.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.ewallet.alipay.onlinepayment.QRCodeDispatcher;
import my.com.dorrevia.common.util.LogUtils;

public class QRCodeMicroApp extends BaseMicroAppImp {

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        // The full parameter map, url included, goes to the debug log.
        LogUtils.Companion.d("QrCodeTest QRCodeMicroApp paths: " + paths + ", parameters: " + parameters);
        Context context = fromActivity != null ? fromActivity : ClientHelper.INSTANCE.getClient().getContext();
        String url = parameters.get("url");
        if (url != null) {
            QRCodeDispatcher.getInstance().dispatch(context, url);
        }
    }
}

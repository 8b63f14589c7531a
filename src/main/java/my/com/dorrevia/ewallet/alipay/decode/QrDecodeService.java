/*
 * Runs the scan-decode RPC asynchronously and turns its outcome into a QrDecodeResult that is
 * handed to a callback the caller supplies. decode builds a runner whose execute fills a
 * QrDecodeRequest and calls the facade proxy. The runner's onRPCSuccess and onRPCFailure each then
 * call one callback method. decode itself returns as soon as the task is queued, before any result
 * is known.
 */
package my.com.dorrevia.ewallet.alipay.decode;

import android.content.Context;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import app.environment.EnvironmentInfoHelper;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.util.LogUtil;

import org.jetbrains.annotations.NotNull;

public class QrDecodeService {

    /**
     * On success only response is set; on failure only the three error fields are set and response
     * stays null, so callers can tell the cases apart.
     */
    public static class QrDecodeResult {
        public String errorCode;
        public String errorTitle;
        public String errorMessage;
        public QrDecodeResponse response;
    }

    public interface QrDecodeCallback {
        void decodeSuccess(QrDecodeResult result);

        void decodeFailed(QrDecodeResult result);
    }

    public static void decode(Context context, final String originalCode, final QrDecodeCallback callback) {
        TNGKitAyncTask.TNGKitRunner<QrDecodeResponse> runner = new TNGKitAyncTask.TNGKitRunner<QrDecodeResponse>() {
            @Override
            public QrDecodeResponse execute() {
                // The proxy is looked up again on every decode rather than cached.
                QrDecodeFacade proxy = RPCProxyHost.getInterfaceProxy(QrDecodeFacade.class);
                QrDecodeRequest request = new QrDecodeRequest();
                request.originalCode = originalCode;
                // The user id is read from local storage under "accountId"; it is empty if
                // nothing was stored.
                request.userId = StorageHelper.getString(context, "accountId");
                // Environment info comes from BaseRpcRequest's envInfo field and is built fresh
                // for each request.
                request.envInfo = EnvironmentInfoHelper.buildMobileEnvInfo();
                return proxy.decode(request);
            }

            @Override
            public void onRPCSuccess(QrDecodeResponse response) {
                LogUtil.logger.d("AC connect--> QrDecodeResponse");
                // A reply that arrived but reports success as false is a business failure, handled
                // apart from the transport errors seen in onRPCFailure.
                if (response.success) {
                    QrDecodeResult result = new QrDecodeResult();
                    result.response = response;
                    callback.decodeSuccess(result);
                } else {
                    // With an errorSuggestion action, the server's errorMessage becomes the title
                    // and the suggestion becomes the message. For example, errorMessage "Invalid
                    // code" with the suggestion "Scan again" gives the title "Invalid code" and
                    // the message "Scan again". Without a suggestion, the message is null.
                    if (response.errorActions != null && response.errorActions.containsKey("errorSuggestion")) {
                        callback.decodeFailed(buildResult(response.errorCode, response.errorMessage, response.errorActions.get("errorSuggestion")));
                    } else {
                        callback.decodeFailed(buildResult(response.errorCode, response.errorMessage, null));
                    }
                }
            }

            @Override
            public void onRPCFailure(IAPError error) {
                // A transport failure has no title, so errorTitle stays null and the error's own
                // message fills errorMessage.
                callback.decodeFailed(buildResult(error.errorCode, null, error.errorMessage));
            }

            // Shared by every failure path; it never sets response.
            @NotNull
            private QrDecodeResult buildResult(String errorCode, String errorTitle, String errorMessage) {
                QrDecodeResult result = new QrDecodeResult();
                result.errorCode = errorCode;
                result.errorTitle = errorTitle;
                result.errorMessage = errorMessage;

                return result;
            }
        };
        IAPAsyncTask.asyncTask(runner);
    }
}

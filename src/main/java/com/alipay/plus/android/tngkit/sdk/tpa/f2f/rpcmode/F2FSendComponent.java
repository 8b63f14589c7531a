/*
 * Sends a PIN-entry result as a risk event through a RiskEventFacade proxy, using a TNGKitRunner
 * handed to IAPAsyncTask.asyncTask.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode.request.RiskEventRequest;

public class F2FSendComponent {

    /**
     * 输密码 - 上报风控事件
     */
    public void pinRiskEvent(boolean successs, String errorCode, String errorMessage) {

        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<RPCBaseResult>() {

            @Override
            public RPCBaseResult execute() throws Exception {

                RiskEventFacade riskEventFacade = RPCProxyHost.getInterfaceProxy(RiskEventFacade.class);

                // Only success, errorCode and errorMsg are filled here. userId, envInfo and
                // extendInfo keep their defaults.
                RiskEventRequest request = new RiskEventRequest();
                request.errorCode = errorCode;
                request.errorMsg = errorMessage;
                request.success = successs;

                RPCBaseResult result = riskEventFacade.send(request);

                return result;
            }

            // Both callbacks are empty, so the caller learns nothing of the outcome. TNGKitRunner
            // still logs failures and passes either outcome to the global interceptor.
            @Override
            public void onRPCFailure(IAPError iapError) {

            }

            @Override
            public void onRPCSuccess(RPCBaseResult rpcBaseResult) {

            }

        });
    }
}

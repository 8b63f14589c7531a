/*
 * Starts an identity verification through VIEngine for a given verify id and maps its result onto
 * a success or failure callback. The activity is held from construction and checked on each call,
 * and actions reported by the engine are only logged.
 */
package my.com.dorrevia.ewallet.utils;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.ui.scanqr.callback.RiskResultConsultCallBack;

public class RiskBehaviorUtils {
    private BaseActivity activity;

    public RiskBehaviorUtils(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns silently, without invoking the callback, when the activity is null or finishing.
     * Once verification starts the callback must not be null.
     */
    public void startRiskVerify(final String verifyId, final RiskResultConsultCallBack callback) {
        LogUtils.debug("dev-->startRisk verifyId-->" + verifyId);
        final BaseActivity activiy = this.activity;
        if (activiy == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("verifyId", verifyId);
        params.put("verifyType", String.valueOf(1));
        LogUtils.debug("dev--> Risk params--> before");
        VIEngine.startVerify(activity, 8008, params,
                null, new VIEngine.VIListener() {

                    @Override
                    public void onVerifyResult(VIResult viResult) {
                        LogUtils.debug("dev--> Risk onVerifyResult-->" + (viResult == null ? null : viResult.getResult()));
                        // Only a result code of 1000 counts as success; a null result or any other
                        // code goes to onFailure.
                        if (viResult != null && viResult.getResult() == 1000) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onVerifyAction(VIAction viAction) {
                        // viAction is dereferenced, so a null action would throw; its action is
                        // only logged.
                        LogUtils.info("RiskBehaviorUtils_action" + viAction.getAction());
                    }
                }, null);
    }


}

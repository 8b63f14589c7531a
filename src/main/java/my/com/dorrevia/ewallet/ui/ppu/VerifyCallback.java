/*
 * Handles the UAP verification result for a pending top-up. Any action or result hides the loading
 * indicator. Only result code 1000 resubmits the saved bean with force set to true; any other code
 * ends the flow without resubmitting.
 */
package my.com.dorrevia.ewallet.ui.ppu;

import my.com.dorrevia.common.aliservice.verifier.VerifyAction;
import my.com.dorrevia.common.aliservice.verifier.VerifyListener;
import my.com.dorrevia.common.aliservice.verifier.VerifyResult;

import org.jetbrains.annotations.NotNull;

class VerifyCallback implements VerifyListener {

    final TopUpPayCallback callback;

    VerifyCallback(TopUpPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(@NotNull VerifyAction action) {
        callback.activity.hideLoading();
    }

    @Override
    public void onResult(@NotNull VerifyResult result) {
        callback.activity.hideLoading();

        if (result.getResult() == 1000) {
            // The original bean is resent unchanged, and only the force flag differs from the
            // first submit.
            callback.activity.payWithCard(callback.bean, true);
        }
    }
}

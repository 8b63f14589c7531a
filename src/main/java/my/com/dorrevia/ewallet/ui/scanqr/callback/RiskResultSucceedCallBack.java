/*
 * Continuation a caller supplies, run only after a risk check passes.
 */
package my.com.dorrevia.ewallet.ui.scanqr.callback;

public interface RiskResultSucceedCallBack {
    void onRiskPassed();
}

/*
 * Risk-sync result and limit callbacks; this interface does not extend MvpView, so views add it as
 * a mix-in.
 */
package my.com.dorrevia.ewallet.mvp;

public interface RiskSyncMvp {
    void onRiskSyncSuccess(String response, String msg);

    void onRiskSyncFailed(String msg);

    void onLimit();
}

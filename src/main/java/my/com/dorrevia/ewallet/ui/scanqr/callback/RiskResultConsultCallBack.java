/*
 * Callback with two outcomes, success or failure, that carries no data.
 */
package my.com.dorrevia.ewallet.ui.scanqr.callback;

public interface RiskResultConsultCallBack {

    void onSuccess();

    void onFailure();

}

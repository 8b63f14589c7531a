/*
 * Declares one callback, isShowRisk, which takes and returns nothing.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.mvp;

public interface IRiskStatus {

    void isShowRisk();
}

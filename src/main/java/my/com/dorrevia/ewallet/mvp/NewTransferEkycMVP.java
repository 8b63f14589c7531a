/*
 * Single view callback that shows a dialog built from a title and KYCAccessCheckBean data.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.KYCAccessCheckBean;

public interface NewTransferEkycMVP extends MvpView {
    void showTwoWeeksDialog(String title, KYCAccessCheckBean cddInfo);
}

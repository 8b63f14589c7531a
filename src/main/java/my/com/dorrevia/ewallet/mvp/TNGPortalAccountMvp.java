/*
 * Portal account callbacks: success passes a TNGPortalAccountBean object and failure an error
 * String; neither throws JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.TNGPortalAccountBean;

public interface TNGPortalAccountMvp extends MvpView {

    void onPortalAccountLoaded(TNGPortalAccountBean message);

    void onPortalAccountError(String errorMessage);

}

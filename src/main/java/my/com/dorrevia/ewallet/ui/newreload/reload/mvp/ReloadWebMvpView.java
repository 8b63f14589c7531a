/*
 * View callbacks for a reload web request: a result string or an error message.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface ReloadWebMvpView extends MvpView {

    void onReloadWebSuccess(String result);

    void onReloadWebError(String msg);

}

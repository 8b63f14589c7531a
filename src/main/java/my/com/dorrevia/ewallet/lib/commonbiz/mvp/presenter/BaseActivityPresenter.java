package my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter;

/**
 * The presenter an ewallet screen (lib.commonbiz.BaseActivity) creates for itself; the screen
 * starts it after its views are bound and ends it when destroyed.
 */
public interface BaseActivityPresenter extends IPresenter {
}

/*
 * Saves edited information by sending one request through ApiManager.sendRequestType2 and
 * reporting the result to an EditInfoMvp view. The listener posts progress show and hide to the UI
 * thread. The success and failure callbacks hide progress directly and pass the raw response or
 * error message to the view without parsing. Only a null view stops a callback, and the activity's
 * state is not checked.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.appcompat.app.AppCompatActivity;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.EditInfoMvp;

import org.json.JSONException;

/**
 * Presenter for Edit Info screen.
 */
public class EditInfoPresenter<V extends EditInfoMvp> extends BasePresenter {

    /**
     * Set once by the constructor and read by each callback.
     */
    private EditInfoMvp view;

    public EditInfoPresenter(V view) {
        this.view = view;
    }

    /**
     * Call API to save the edited information.
     */
    public void updateInfo(final AppCompatActivity activity,
                           final String apiType,
                           final String encryptParam) {
        // sendRequestType2 is the only sender used here. Results arrive through the listener, not
        // as a return value.
        ApiManager.getInstance().sendRequestType2(
                activity, apiType, encryptParam, new BaseDealWalletListerner(activity) {

                    // Posts showProgress to the UI thread when a view exists.
                    @Override
                    public void showLoading() {
                        if (view == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                            }
                        });
                    }

                    @Override
                    public void hideLoading() {
                        if (view == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                            }
                        });
                    }

                    // dataStr is forwarded unparsed, even if the activity is finishing.
                    @Override
                    protected void handleData(String dataStr) throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        view.onEditInfoSaved(dataStr);
                    }

                    // errorMessage is forwarded even when null or empty, and errorJson is dropped.
                    @Override
                    protected void handleError(String errorMessage, String errorJson)
                            throws JSONException {
                        if (view == null) return;
                        view.hideProgress();
                        view.onEditInfoError(errorMessage);
                    }
                });
    }
}

/*
 * Fragment base that implements the MVP view callbacks for loading and simple dialogs. A single
 * dialog field is shared by every progress dialog and every showDialog overload, so at most one of
 * them is tracked at a time. Each showLoading variant first cancels whatever is showing and then
 * builds a new progress dialog. onStop dismisses the tracked dialog and clears the field, and
 * onSuccess and onError do nothing unless a subclass overrides them.
 */
package my.com.dorrevia.ewallet.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public class BaseMvpFragment extends Fragment implements MvpView {

    /**
     * Shared by the progress and confirmation dialogs. While one is showing, the showDialog
     * overloads return it instead of creating another.
     */
    private TNGDialog dialog;

    @Override
    public void showLoading() {
            // Because this cancels any showing dialog, including a confirmation dialog, the check
            // below then finds nothing showing and always builds a fresh progress dialog.
            hideLoading();
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.showProgress(getContext(), MultilingualHelper.multilingualText.getCopyWritingString("base.network.loading",this.getString(R.string.base_loading)), true);
            dialog.show();
        }

    }

    @Override
    public void showLoading(String message) {
            // Same flow as the parameterless variant, but it shows the caller's message instead of
            // the localised loading text.
            hideLoading();
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.showProgress(getContext(), message, true);
            dialog.show();
        }
    }

    @Override
    public void showLoading(boolean isCancelAble) {
        // Same flow, with the caller choosing whether the progress dialog can be cancelled.
        hideLoading();
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.showProgress(getContext(), MultilingualHelper.multilingualText.getCopyWritingString("base.network.loading",this.getString(R.string.base_loading)), isCancelAble);
            dialog.show();
        }

    }

    @Override
    public void onSuccess(BaseBean data) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps the dialog from staying attached to a window that is no longer
        // in the foreground.
        dismissDialog();
    }

    //隐藏进度条
    @Override
    public void hideLoading() {
        // This cancels but keeps the reference, unlike dismissDialog, which also nulls it. It is
        // skipped while the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing() ) {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    //隐藏软键盘
    public void hideKeyboard(){
        // Unlike BaseFragment's version, this uses the decor view's token, so it works even when
        // no view has focus.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager!=null)
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),0);
    }

    private void dismissDialog(){
        // Clearing the field makes the next show call create a new dialog.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * It returns null without an activity. If any tracked dialog is already showing, that dialog
     * is returned unchanged and the new content is ignored.
     */
    public TNGDialog showDialog(String content, int negativeRes, TNGDialog.SingleButtonCallback callback,boolean cancelable) {
        if (getActivity() == null) {
            return null;
        }
        if ( dialog == null || !dialog.isShowing()) {
            dialog=DialogHelper.show(getActivity(), null, content, getString(negativeRes),null, callback,null,cancelable);
        }
        return dialog;
    }


    /**
     * Every resource id here goes through getString, so each one, including negativeRes, must name
     * an existing string.
     */
    public TNGDialog showDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int positiveRes,
                                 @Nullable @StringRes int negativeRes,boolean singleChoice) {
        if (getActivity() == null) {
            return null;
        }
        if ( dialog == null || !dialog.isShowing()) {
            dialog=DialogHelper.show(getActivity(), getString(titleRes), getString(contentRes), getString(positiveRes), getString(negativeRes),singleChoice);
        }
        return dialog;
    }

    public TNGDialog showDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int positiveRes,
                                 @Nullable @StringRes int negativeRes,@Nullable TNGDialog.SingleButtonCallback positiveCallBack,@Nullable TNGDialog.SingleButtonCallback negativeCallBack,
                                 boolean singleChoice) {
        if (getActivity() == null) {
            return null;
        }
        if ( dialog == null || !dialog.isShowing()) {
            dialog=DialogHelper.show(getActivity(), getString(titleRes), getString(contentRes), getString(positiveRes), getString(negativeRes),positiveCallBack,negativeCallBack,singleChoice);
        }
        return dialog;
    }

    //自定义字符串
    public TNGDialog showDialog(String titleRes, String contentRes, int positiveRes,
                                 @Nullable int negativeRes,@Nullable TNGDialog.SingleButtonCallback positiveCallBack,@Nullable TNGDialog.SingleButtonCallback negativeCallBack,
                                 boolean singleChoice) {
        // It returns null without an activity, and it uses the caller's title and content strings
        // with resource ids only for the buttons.
        if (getActivity() == null) {
            return null;
        }
        if ( dialog == null || !dialog.isShowing()) {
            dialog=DialogHelper.show(getActivity(), titleRes, contentRes, getString(positiveRes), getString(negativeRes),positiveCallBack,negativeCallBack,singleChoice);
        }
        return dialog;
    }

    public TNGDialog showDialog(String titleRes, String contentRes, String positiveRes,
                                List<String> list, int selectedIndex,@Nullable TNGDialog.ListCallbackSingleChoice callbackSingleChoice,
                                boolean singleChoice) {

        // This list overload shows a single-choice list with selectedIndex preselected, using the
        // same shared field and the same rule that an already showing dialog is returned as is.
        if ( dialog == null || !dialog.isShowing()) {
            dialog=DialogHelper.show(getActivity(), titleRes, contentRes, positiveRes, list,selectedIndex,callbackSingleChoice,singleChoice);
        }
        return dialog;
    }
    
}

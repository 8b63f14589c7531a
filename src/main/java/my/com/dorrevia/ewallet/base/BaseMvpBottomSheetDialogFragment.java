package my.com.dorrevia.ewallet.base;

import android.support.design.widget.BottomSheetDialogFragment;

import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public class BaseMvpBottomSheetDialogFragment extends BottomSheetDialogFragment implements MvpView {

    private TNGDialog dialog;

    @Override
    public void showLoading() {
        hideLoading();
        showDialog("Loading...", true);
    }

    @Override
    public void showLoadingWithMessage(String content) {
        hideLoading();
        showDialog(content, true);
    }

    @Override
    public void showLoadingCancelable(boolean cancelable) {
        hideLoading();
        showDialog("Loading...", cancelable);
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void showError(String error) {
    }

    private void showDialog(String title, boolean cancelable) {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.createFullWidthDialog(getContext(), title, cancelable);
            dialog.show();
        }
    }

    @Override
    public void handleResponse(BaseBean basee) {

    }
}

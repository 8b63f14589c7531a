/*
 * Bottom sheet base class that manages one progress dialog, guards dismissal, and offers a show
 * variant that commits with state loss. Every showLoading overload first hides any showing dialog
 * and then shows a new one. The text defaults to the localized loading copy, and the cancel flag
 * defaults to true. onSuccess and onError only log and are meant as hooks for subclasses.
 */
package my.com.dorrevia.common.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.DialogHandle;
import app.dialog.DialogHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.model.BaseBean;

public class BaseMvpBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * One progress dialog per fragment. It is replaced only when it is null or not showing.
     */
    private DialogHandle tngDialog;

    public void onSuccess(BaseBean result) {
        LogUtils.Companion.i("onSuccess");
    };

    public void onError(String errCode) {
        LogUtils.Companion.i("onError");
    };

    /**
     * Does nothing when the fragment has no activity or the activity is finishing. The boolean is
     * passed through unchanged to DialogHelper.showProgress.
     */
    private void showLoadingDialog(String showText, boolean canceledp2pMRNContainerFragmenton) {
        if (null == this.getActivity() || this.getActivity().isFinishing()) {
            return;
        }
        // Prevents a second dialog from stacking on one that is still showing.
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.showProgress(this.getContext(), showText, canceledp2pMRNContainerFragmenton);
            tngDialog.show();
        }
    }


    @Override
    public void dismiss() {
        // Dismissal is skipped when getFragmentManager returns null, and any exception is logged
        // rather than thrown.
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                super.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    /**
     * With isTransaction true, the add is committed through commitAllowingStateLoss, so it can run
     * after state has been saved. Otherwise the standard show is used, which commits normally.
     */
    public void show(@NonNull FragmentManager manager, String tag, boolean isTransaction) {
        if (isTransaction) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }


    }

    public void showLoading() {
        // Hiding first cancels a showing dialog, so the isShowing check in showLoadingDialog lets
        // the new text take its place.
        hideLoading();
        showLoadingDialog(TNGLanguageStoreManager.Companion.getCopyWritingString("base.network.loading", getString(R.string.base_loading)), true);
    }


    public void showLoading(boolean isDimiss) {
        hideLoading();
        showLoadingDialog(TNGLanguageStoreManager.Companion.getCopyWritingString("base.network.loading", getString(R.string.base_loading)), isDimiss);
    }


    public void showLoading(String showText) {
        hideLoading();
        showLoadingDialog(showText, true);
    }

    public void hideLoading() {

        // Same attachment guard as showLoadingDialog. After cancel, the handle stays in the field
        // and is checked again on the next show.
        if (null == this.getActivity() || this.getActivity().isFinishing() ) {
            return;
        }
        if (tngDialog != null && tngDialog.isShowing()) {
            tngDialog.cancel();
        }
    }
}

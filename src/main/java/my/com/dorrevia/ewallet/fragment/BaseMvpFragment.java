/*
 * Base fragment that owns loading indicators and prompt dialogs through two fields. tngDialog
 * holds whichever prompt or progress dialog is current, and tngDialogFragment holds a loading
 * fragment placed inside a view of this fragment. Every showLoading variant first calls
 * hideLoading, so a new indicator replaces the old one, and onStop dismisses the dialog handle.
 * The showDialog overloads reuse tngDialog: while it is showing, they return it unchanged instead
 * of opening another. onError and onSuccess only log, and subclasses can override them.
 */
package my.com.dorrevia.ewallet.fragment;

import my.com.dorrevia.ewallet.model.BaseBean;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.DialogHandle;
import app.dialog.DialogHelper;

import java.util.List;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.view.ILoadingFragment;
import my.com.dorrevia.ewallet.commonui.dialog.LoadingDialogFragment;

public class BaseMvpFragment extends Fragment implements ILoadingFragment {
    /**
     * Shared by prompts and progress dialogs. Showing a loading indicator cancels any prompt held
     * here, and a prompt request while loading is up returns the progress dialog.
     */
    private DialogHandle tngDialog; // dialog弹框
    /**
     * Added as a child fragment by showLoadingInFragment, then removed and cleared by hideLoading.
     */
    private DialogFragment tngDialogFragment; // dialog弹框

    /**
     * Called from onStop. It clears the field only when the dialog was showing, so a hidden one
     * stays referenced until the next show replaces it.
     */
    private void dismissLoadingDialog() {
        if (tngDialog != null && tngDialog.isShowing()) {
            tngDialog.dismiss();
            tngDialog = null;
        }
    }

    @Override
    public void hideLoading() {
        // When the activity is gone or finishing, nothing is hidden and both fields keep their
        // values.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Cancels rather than dismisses and keeps the reference. Later show calls see isShowing as
        // false and create a fresh dialog.
        if (tngDialog != null && tngDialog.isShowing()) {
            tngDialog.cancel();
        }
        if (tngDialogFragment != null) {
            // commitAllowingStateLoss lets the removal run even after the activity state was
            // saved, where a plain commit would throw.
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(tngDialogFragment)
                    .commitAllowingStateLoss();
            tngDialogFragment = null;
        }
    }

    /**
     * 错误回调
     *
     * @param errMsg String
     */
    public void onError(String errMsg) {
        LogUtils.Companion.i("onError");
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoadingDialog();
    }

    /**
     * 成功回调
     *
     * @param data BaseBean
     */
    public void onSuccess(BaseBean data) {
        LogUtils.Companion.i("onSuccess");
    }

    /**
     * 展示dialog
     *
     * @param message               提示文本
     * @param rightBtnTxt           rightBtnTxt的string对应的资源id
     * @param rightBtnClickListener 右btn的点击事件
     * @param cancelable            是否可取消
     * @return dialog
     */
    public DialogHandle showDialog(String message, int rightBtnTxt, DialogHandle.ButtonCallback rightBtnClickListener, boolean cancelable) {
        // Returns null when there is no activity, so callers must handle a null handle.
        if (getActivity() == null) {
            return null;
        }
        // Every overload follows the same reuse rule, so the returned handle may be a dialog
        // opened earlier with other text and callbacks.
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.show(getActivity(), null, message, getString(rightBtnTxt), null, rightBtnClickListener, null, cancelable);
        }
        return tngDialog;
    }

    /**
     * 展示dialog
     *
     * @param title                title的string对应的资源id
     * @param message              message的string对应的资源id
     * @param rightBtnTxt          rightBtnTxt的string对应的资源id
     * @param leftBtnTxt           leftBtnTxt的string对应的资源id
     * @param rightBtnClickListener 右btn的点击事件
     * @param leftBtnClickListener 左btn的点击事件
     * @return dialog
     */
    public DialogHandle showDialog(int title, int message, int rightBtnTxt, int leftBtnTxt, DialogHandle.ButtonCallback rightBtnClickListener, DialogHandle.ButtonCallback leftBtnClickListener, boolean cancelable) {
        if (getActivity() == null) {
            return null;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.show(getActivity(), getString(title), getString(message), getString(rightBtnTxt), getString(leftBtnTxt), rightBtnClickListener, leftBtnClickListener, cancelable);
        }
        return tngDialog;
    }

    /**
     * 展示dialog
     *
     * @param title       title的string对应的资源id
     * @param message     message的string对应的资源id
     * @param rightBtnTxt rightBtnTxt的string对应的资源id
     * @param leftBtnTxt  leftBtnTxt的string对应的资源id
     * @param cancelable  是否可取消
     * @return dialog
     */
    public DialogHandle showDialog(int title, int message, int rightBtnTxt, int leftBtnTxt, boolean cancelable) {
        if (getActivity() == null) {
            return null;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            // This overload passes no button callbacks to DialogHelper.
            tngDialog = DialogHelper.show(getActivity(), getString(title), getString(message), getString(rightBtnTxt), getString(leftBtnTxt), cancelable);
        }
        return tngDialog;
    }

    /**
     * 展示dialog
     *
     * @param title                标题
     * @param message              提示文本
     * @param rightBtnTxt          rightBtnTxt的string对应的资源id
     * @param leftBtnTxt           leftBtnTxt的string对应的资源id
     * @param rightBtnClickListener 右btn的点击事件
     * @param leftBtnClickListener 左btn的点击事件
     * @return dialog
     */
    public DialogHandle showDialog(String title, String message, int rightBtnTxt, int leftBtnTxt, DialogHandle.ButtonCallback rightBtnClickListener, DialogHandle.ButtonCallback leftBtnClickListener, boolean cancelable) {
        if (getActivity() == null) {
            return null;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.show(getActivity(), title, message, getString(rightBtnTxt), getString(leftBtnTxt), rightBtnClickListener, leftBtnClickListener, cancelable);
        }
        return tngDialog;
    }


    /**
     * 展示dialog
     *
     * @param title       标题
     * @param message     提示文本
     * @param rightBtnTxt 右btn文本
     * @param items       列表项
     * @return dialog
     */
    public DialogHandle showDialog(final String title, final String message, final String rightBtnTxt, List<String> items, final int selectedIndex, DialogHandle.ListCallback listener, boolean cancelable) {
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.show(getActivity(), title, message, rightBtnTxt, items, selectedIndex, listener, cancelable);
        }
        return tngDialog;
    }

    /**
     * 展示dialog
     *
     * @param title
     * @param message
     * @param rightBtnTxt
     * @param listener
     * @param cancelable
     */
    public DialogHandle showDialog(String title, String message, int rightBtnTxt, DialogHandle.ButtonCallback listener, Boolean cancelable) {
        if (getActivity() == null) {
            return null;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.show(getActivity(), title, message, getString(rightBtnTxt), null, listener, null, cancelable);
        }
        return tngDialog;
    }

    /**
     * 展示Loading
     */
    public void showLoading() {
        // Clearing first means loading calls never stack. The text comes from the copywriting
        // store with a local fallback, and the true argument makes the dialog cancelable.
        hideLoading();
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.showProgress(getContext(), TNGLanguageStoreManager.Companion
                    .getCopyWritingString("base.network.loading", getString(R.string.base_loading)), true);
            tngDialog.show();
        }
    }

    /**
     * Passing -1 tells the overload below to place the loader over this fragment's own root view.
     */
    public void showLoadingInFragment(boolean cancelable) {
        showLoadingInFragment(-1, cancelable);
    }
    /**
     * 展示局部区域的页面加载中效果
     *
     * @param cancelable
     */
    @Override
    public void showLoadingInFragment(@IdRes int id, boolean cancelable) {
        hideLoading();
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (tngDialogFragment == null || !tngDialogFragment.isAdded()) {
            tngDialogFragment = LoadingDialogFragment.Companion.newInstance(TNGLanguageStoreManager.Companion
                    .getCopyWritingString("base.network.loading", getString(R.string.base_loading)), cancelable);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // With no view yet, nothing is committed and the new fragment stays unadded, so a
            // later call builds another one.
            if (getView() != null) {
                // -1 equals View.NO_ID, so it means both "no id passed" and "root has no id". A
                // root without an id gets a generated id and keeps it afterwards, giving the
                // transaction a container to add into.
                if (id == -1) {
                    id = getView().getId();
                    if (id == -1) {
                        id = View.generateViewId();
                        getView().setId(id);
                    }
                }
                transaction.add(id, tngDialogFragment);
                transaction.commit();
            }
        }
    }

    /**
     * 展示Loading
     *
     * @param message 提示文本
     */
    public void showLoading(String message) {
        // Same flow as showLoading(), but the caller's text is shown as-is and the dialog is
        // always cancelable.
        hideLoading();
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.showProgress(getContext(), message, true);
            tngDialog.show();
        }
    }

    /**
     * 展示Loading
     *
     * @param cancelable
     */
    public void showLoading(boolean cancelable) {
        // Same as showLoading(), except the caller decides whether the progress dialog can be
        // cancelled.
        hideLoading();
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (tngDialog == null || !tngDialog.isShowing()) {
            tngDialog = DialogHelper.showProgress(getContext(), TNGLanguageStoreManager.Companion
                    .getCopyWritingString("base.network.loading", getString(R.string.base_loading)), cancelable);
            tngDialog.show();
        }
    }
}

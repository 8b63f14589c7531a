/*
 * Abstract fragment base that caches its host as a BaseActivity and leaves content creation and
 * data loading to subclasses. onAttach caches the host, onCreateView delegates to getLayout, and
 * onActivityCreated calls initData once the fragment is attached. Helpers hide the keyboard, show
 * the limit dialog and show one message dialog at a time, which is kept in dialog2.
 */
package my.com.dorrevia.ewallet.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import my.com.dorrevia.common.dialogs.LimitDialogProvider;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;

public abstract class BaseFragment extends BaseMvpFragment {

    /**
     * Set in onAttach. Code that uses it before attach, or in a non-BaseActivity host, fails.
     */
    protected BaseActivity activity;

    /**
     * Holds the message dialog from showToast, separate from the loading or dialog field in
     * BaseMvpFragment, so a showing message blocks another message but not a progress dialog.
     */
    private TNGDialog dialog2;

    protected abstract void initData();

    public abstract View getLayout(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState);

    /**
     * Posts to the UI thread, and it needs activity to have been set by onAttach. It does nothing
     * unless some view has focus, because the window token is taken from the focused view.
     */
    public void hideIputKeyboard() {
        activity.runOnUiThread(() -> {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // initData runs only while the fragment is attached to a live activity.
        if (isAdded() && activity != null) {
            initData();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        activity = (my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity) getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view a subclass returns from getLayout becomes the fragment's view as is.
        return getLayout(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void showLimitDialog(Activity activity) {
        LimitDialogProvider.Companion.showLimit(activity);
    }

    /**
     * Despite its name, this shows a modal dialog with one OK button that dismisses it.
     */
    public void showToast(String title, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The generic mpaas error text is swapped for localised connection-timeout title and body
        // strings, each falling back to a string resource.
        if(TextUtils.equals(getResources().getString(R.string.mpaas_error),msg)){
            title = MultilingualHelper.multilingualText.getCopyWritingString("connection_time_out.textview.title",getString(R.string.connection_time_out));
            msg = MultilingualHelper.multilingualText.getCopyWritingString("connection_time_out.textview.body_text",getString(R.string.mpaas_error_content));
        }
        // If a previous message dialog is still showing, this message is dropped rather than
        // stacked.
        if (dialog2 == null || !dialog2.isShowing()) {
            String ok = MultilingualHelper.multilingualText.getCopyWritingString("connection_time_out.textview.ok",getString(R.string.ok));
            dialog2 = DialogHelper.show(activity, title, msg,
                    ok, null,
                    (dialog, action) -> dialog.dismiss(), null, false);
        }
    }

    public void showToast(String msg) {
        if (getActivity() == null ) {
            return;
        }
        if(getActivity().isFinishing()){
            return ;
        }
        // Empty or null messages show nothing, and the title is always null on this path.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(null, msg);
    }

    public void showToast(@StringRes int resId) {
        if (getActivity() == null) {
            return;
        }
        // The resource text passes through the one-argument overload, so an empty string resource
        // shows nothing.
        showToast(getActivity().getResources().getString(resId));
    }


}

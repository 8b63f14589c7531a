/*
 * Base fragment that builds its view through the subclass's getLayout, runs initData once the host
 * activity is created and the fragment is added, and shows error popups. The showToast overloads
 * all end in the three-argument form. That form uses a remote config flag to pick a standardized
 * DialogFragment or the older dialog. It keeps one handle per style, so a popup already on screen
 * is not stacked. mActivity is captured in onAttach and used by the keyboard and popup paths.
 */
package my.com.dorrevia.ewallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.DialogHelper;
import app.dialog.ToastActionListener;
import app.dialog.DialogHandle;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.dialogs.LimitDialogProvider;
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.StandardizeDialogHelper;

public abstract class BaseFragment extends BaseMvpFragment {


    protected FragmentActivity mActivity;
    /**
     * Separate from the private field of the same name in BaseMvpFragment, so error popups here
     * are not deduplicated against loading or showDialog dialogs.
     */
    private DialogHandle tngDialog; // dialog弹框
    /**
     * Non-null while a standardized popup is up. Its button callback clears it, which lets the
     * next popup appear.
     */
    protected DialogFragment standardizeDialogFragment;

    /**
     * 隐藏软键盘
     */
    public void hideIputKeyboard() {
        // Posted to the UI thread so callers on other threads can use it, and it needs mActivity
        // from onAttach. Without a focused view there is no window token, so nothing is hidden.
        mActivity.runOnUiThread(() -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mActivity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
    }

    /**
     * 当Activity的onCreate方法返回时调用
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        //如果fragment添加到了activity上并且fragment中的activity对象不为空
        if (isAdded() && null != activity) {
            initData();
        }
    }

    /**
     * 当fragment与activity发生关联时调用
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayout(inflater, container, savedInstanceState);
    }

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * 获取fragment创建时需要的界面布局
     *
     * @param inflater           Layout创建参数
     * @param container          viewGroup父容器
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    public abstract View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 显示限制弹框
     *
     * @param context context
     */
    public void showLimitDialog(Activity context) {
        LimitDialogProvider.Companion.showLimit(context);
    }

    /**
     * 展示toast
     *
     * @param resId 提示文本的资源id
     */
    public void showToast(int resId) {
        // Resolves the resource text, then goes through the string overload, so the same finishing
        // and empty checks apply.
        if (getActivity() == null) {
            return;
        }
        String text = getActivity().getResources().getString(resId);
        showToast(text);
    }

    /**
     * 展示toast
     *
     * @param content 提示文本
     */
    public void showToast(String content) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(content)) return;
        // With the flag on, the text becomes the message with no title. Otherwise it is passed as
        // the title with a null message, so the generic-error substitution below never applies on
        // this route.
        if (AMCSConfigCenterUtilsKt.isErrorPopupStandardize()) {
            showToast(content, null, null);
        } else {
            showToast(null, content, null);
        }
    }

    /**
     * 展示toast
     *
     * @param message  提示文本
     * @param titleStr 标题
     * @param listener 按钮点击回调
     */
    public void showToast(String message, String titleStr, ToastActionListener listener) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Only the generic error text is rewritten. With the flag on it becomes the standardized
        // not-successful copy; otherwise it becomes a connection-timeout body and title from the
        // copywriting store, falling back to local strings.
        if (TextUtils.equals(getResources().getString(R.string.common_stranger_things), message)) {
            if (AMCSConfigCenterUtilsKt.isErrorPopupStandardize()) {
                message = new CommonMultiLangProvider().getRequestNotSuccess();
            } else {
                message = TNGLanguageStoreManager.Companion
                        .getCopyWritingString("connection_time_out.textview.body_text",
                                getString(my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content));
                titleStr = TNGLanguageStoreManager.Companion
                        .getCopyWritingString("connection_time_out.textview.title",
                                getString(my.com.dorrevia.ewallet.library.ui.R.string.connection_time_out));
            }
        }
        String buttonLabel = TNGLanguageStoreManager.Companion
                .getCopyWritingString("connection_time_out.textview.ok",
                        getString(my.com.dorrevia.ewallet.library.ui.R.string.ok));
        if (AMCSConfigCenterUtilsKt.isErrorPopupStandardize()) {
            if (mActivity instanceof AppCompatActivity) {
                // A request made while a standardized popup is still open is dropped, and the
                // dropped call's listener never runs.
                if (standardizeDialogFragment == null) {
                    standardizeDialogFragment = StandardizeDialogHelper.INSTANCE.showStandardizeDialog((AppCompatActivity) mActivity, titleStr, message, buttonLabel, null, fragment -> {
                        if (listener != null) {
                            listener.onAction();
                        }
                        fragment.dismissAllowingStateLoss();
                        standardizeDialogFragment = null;
                    }, null);
                }
                // Returning here keeps the older dialog from also appearing. A host that is not an
                // AppCompatActivity falls through to that dialog instead.
                return;
            }
        }
        // A new dialog opens only when none is showing. Its button callback runs the listener,
        // then dismisses the dialog.
        if (this.tngDialog == null || !this.tngDialog.isShowing()) {
            this.tngDialog = DialogHelper.show(this.mActivity, titleStr, message, buttonLabel, null, (dialog, event) -> {
                if (listener != null) {
                    listener.onAction();
                }
                dialog.dismiss();
            }, null, false);
        }
    }


}

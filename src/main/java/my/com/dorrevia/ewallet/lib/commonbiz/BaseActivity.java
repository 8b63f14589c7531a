package my.com.dorrevia.ewallet.lib.commonbiz;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import app.dialog.DialogHandle;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.common.dialogs.LimitDialogProvider;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.BaseBean;

/**
 * The legacy ewallet screens' base: the app's BaseActivity (expiry and root checks, loading,
 * toasts and dialogs) plus the template the screens fill in. onCreate sets the window up, puts in
 * the layout the screen names, styles the status bar, creates the screen's presenter and then
 * runs the screen's init hooks. The screen is the click listener of the views it registers.
 */
public abstract class BaseActivity extends my.com.dorrevia.common.view.BaseActivity implements View.OnClickListener {

    private IPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupWindow();
        super.onCreate(savedInstanceState);
        int layout = getLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        initStatusBar();
        presenter = createPresenter();
        init();
        initialize();
        initContent();
        initView();
        initViews();
        setupViews();
        initData();
        initListeners();
        afterInitView();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    // ---- what a screen fills in

    /** The screen's layout; 0 puts in none. */
    @LayoutRes
    protected int getLayout() {
        return getLayoutId();
    }

    @LayoutRes
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    @LayoutRes
    protected int getContentLayoutId() {
        return 0;
    }

    /** Runs before the activity is created, while window features can still be asked for. */
    protected void setupWindow() {
    }

    protected void initStatusBar() {
    }

    /** The screen's presenter, or null when it has none. */
    protected IPresenter createPresenter() {
        return createBasePresenter();
    }

    protected BaseActivityPresenter createBasePresenter() {
        return getToolbarOptions();
    }

    protected BaseActivityPresenter getToolbarOptions() {
        return createTitleBarHelper();
    }

    protected BaseActivityPresenter createTitleBarHelper() {
        return createTitleConfig();
    }

    protected BaseActivityPresenter createTitleConfig() {
        return null;
    }

    /** The presenter createPresenter gave. */
    protected IPresenter getPresenter() {
        return presenter;
    }

    protected void init() {
    }

    protected void initialize() {
    }

    protected void initContent() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void afterInitView() {
    }

    /** A screen's steps for leaving the app (a home screen finishes the stack, ends the session). */
    protected void onExit() {
    }

    @Override
    public void onClick(View v) {
    }

    // ---- helpers the screens call

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    protected <T extends View> T $(@IdRes int id) {
        return findView(id);
    }

    /** Makes this screen the click listener of each view given (null ones are skipped). */
    protected void ck(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    protected void addClickListener(View view) {
        ck(view);
    }

    protected void bindClickListener(View view) {
        ck(view);
    }

    protected void registerClickListener(View view) {
        ck(view);
    }

    protected void bindClick(View view) {
        ck(view);
    }

    /** Finishes every open screen: the app's stack of them is ActivityStackManager's. */
    public void finishAllActivities() {
        ActivityStackManager.getInstance().finishAllActivity();
    }

    public void closeKeyboard() {
        closeKeyboard(null);
    }

    protected void hideKeyboard() {
        closeKeyboard(null);
    }

    protected void updateTopMarginDisplayCutout(View titleMenuView) {
        updateTopMarginDisplayCutout(titleMenuView, false);
    }

    public void showLoadingNoCancel() {
        showLoading();
    }

    /** MvpView's other loading forms: the app's loading takes neither a cancel flag nor a text. */
    public void showLoading(boolean isOverlayWebView) {
        showLoading();
    }

    public void showLoading(String title) {
        showLoading();
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }

    /** MvpView's result hooks, as the legacy fragment base has them; a screen whose presenter reports through them overrides them. */
    public void onError(String errMsg) {
        LogUtils.Companion.i("onError");
    }

    public void onSuccess(BaseBean data) {
        LogUtils.Companion.i("onSuccess");
    }

    /** The limit dialog with its default text; loading is hidden first. */
    public DialogHandle showLimitDialog() {
        hideLoading();
        return LimitDialogProvider.Companion.showLimit(this);
    }

    public DialogHandle showLimitDialog(String message) {
        hideLoading();
        return LimitDialogProvider.Companion.showLimit(this, message);
    }
}

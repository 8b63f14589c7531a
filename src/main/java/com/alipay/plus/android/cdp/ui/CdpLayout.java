/*
 * Container view that asks CdpDataManager for the configuration of a space code and shows one
 * centered child ICdpView built from it. createView stores the code, clears any cached info and
 * starts the request. The callback holds the layout only weakly and drops answers whose code no
 * longer matches the layout's current one. On success, applySpaceInfo either updates a child of
 * the same type in place or builds a new view with the factory registered in
 * CdpViewFactoryRegistry, and problems are routed to showFallbackView. attachView gives the stored
 * listeners to each new view, so listeners set afterwards do not reach a view that is already
 * attached.
 */
package com.alipay.plus.android.cdp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

import java.lang.ref.WeakReference;

/**
 * CDP布局，使用对应接口读取配置和展现数据
 */
public class CdpLayout extends LinearLayout {

    /**
     * 布局回调接口，用于监听布局内部view的显示和隐藏
     */
    public interface CdpViewListener {
        /**
         * 被配置的view可见的时候回调
         */
        void onShow(@NonNull ICdpView view);

        /**
         * 当ICdpView隐藏的时候回调
         */
        void onClose(@NonNull ICdpView view);
    }

    /**
     * 点击事件回调接口
     */
    public interface OnCdpViewClickListener {
        /**
         * view被点击时回调
         */
        void onClick(String spaceCode, String contentId, String type);
    }

    private final static String LOG_TAG = "CdpLayout";

    /**
     * 业务方指定创建内部view需要的配置space_code
     */
    private String spaceCode;

    /**
     * 回调接口，用于回调控件的显示及隐藏时机
     */
    private CdpViewListener viewListener;

    /**
     * 控件的点击回调
     */
    private OnCdpViewClickListener clickListener;

    /**
     * Last configuration received for the current space code; null before the first answer, after
     * a failure, or when the answer carried none.
     */
    private CdpSpaceInfo spaceInfo;

    public CdpLayout(Context context) {
        super(context);
        initView();
    }

    public CdpLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CdpLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // All three constructors end here, so children are centered however the layout is created.
        setGravity(Gravity.CENTER);
    }

    /**
     * 创建指定的view，接口调动应该是异步的
     *
     * @param spaceCode 对应的配置信息，是中台指定的空间
     */
    public void createView(@NonNull String spaceCode) {
        // Stored first because the callback compares its own code with this field to ignore stale
        // answers.
        this.spaceCode = spaceCode;
        // Cleared so that getSpaceInfo never returns the configuration of a previous space code
        // while the new request is pending.
        this.spaceInfo = null;
        loadSpaceInfo(this, spaceCode);
    }

    /**
     * 获得当前正在显示中的ICdpView
     *
     * @return 如果当前没有view在显示，返回null
     */
    public ICdpView getCdpView() {
        // attachView removes all children before adding one, so the layout holds at most one
        // child, and index 0 is the view on screen.
        if (getChildCount() == 0) {
            return null;
        }
        return (ICdpView) getChildAt(0);
    }

    /**
     * 获取当前正在显示中的ICdpView
     *
     * @param clazz 实现ICdpView接口的子类类型
     * @return 如果clazz符合当前正在显示中的view的类型，返回当前正在显示中的ICdpView，如果当前没有view在显示，或者clazz不符合当前正在显示中的view的类型，则返回null
     */
    public <T> T getCdpView(@NonNull Class<T> clazz) {
        ICdpView v = getCdpView();
        // A missing view and a view of another type both give null, never a ClassCastException.
        if (v != null && clazz.isInstance(v)) {
            return (T) v;
        }
        return null;
    }

    /**
     * 获取对应业务控件的配置
     *
     * @return 如果获取为null，要么是没有该业务配置，要么是还没有请求上来
     */
    public CdpSpaceInfo getSpaceInfo() {
        return spaceInfo;
    }


    /**
     * 设置回调接口，用于监听ICdpView的显示和隐藏时机
     */
    public void setCdpViewListener(CdpViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * 设置控件的点击事件监听
     */
    public void setOnCdpViewClickListener(OnCdpViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static void loadSpaceInfo(@NonNull CdpLayout layout, @NonNull String spaceCode) {
        // The method is static, so the anonymous callback captures no hidden reference to the
        // layout. The weak reference lets the layout be collected while the request is pending,
        // and the callback then finds null and does nothing.
        WeakReference<CdpLayout> cdpLayoutWeakReference = new WeakReference<>(layout);
        CdpDataManager.getInstance().getSpaceInfo(spaceCode, new CdpGetSpaceInfoCallback() {
            private boolean shouldSkip(CdpLayout cdpLayout) {
                if (cdpLayout == null) {
                    LoggerWrapper.d(LOG_TAG, "cdpLayout has already detached from window. No need to display.");
                    return true;
                }
                // Example: createView("A") and then createView("B") before A answers. A's callback
                // compares "A" with the field value "B" and skips, so only B's result is shown.
                if (!TextUtils.equals(spaceCode, cdpLayout.spaceCode)) {
                    LoggerWrapper.d(LOG_TAG, "the space code (" + spaceCode + ") used to get space info is not equal to the "
                        + "current space code (" + cdpLayout.spaceCode + ") in CdpLayout. No need to display.");
                    return true;
                }
                return false;
            }

            @Override
            public void onFailure(IAPError error) {
                LoggerWrapper.d(LOG_TAG, "get space info of space code " + spaceCode + " failure: " + error);
                CdpLayout cdpLayout = cdpLayoutWeakReference.get();
                if (shouldSkip(cdpLayout)) {
                    return;
                }
                // Passing null info means that, with no child yet, the fallback only logs. With a
                // child, the child stays as it is, so a failed request never adds a view.
                cdpLayout.spaceInfo = null;
                cdpLayout.showFallbackView(error.toString(), null);
            }

            @Override
            public void onSuccess(@Nullable CdpSpaceInfo spaceInfo) {
                LoggerWrapper.d(LOG_TAG, "get space info of space code " + spaceCode + " success: " + spaceInfo);
                CdpLayout cdpLayout = cdpLayoutWeakReference.get();
                if (shouldSkip(cdpLayout)) {
                    return;
                }
                cdpLayout.spaceInfo = spaceInfo;
                cdpLayout.applySpaceInfo(spaceInfo);
            }
        });
    }

    private void applySpaceInfo(CdpSpaceInfo spaceInfo) {
        // A null answer is handled like a failure: without spaceInfo, the fallback shows nothing.
        if (spaceInfo == null) {
            showFallbackView("space info is null", null);
            return;
        }
        String type = spaceInfo.type;
        if (TextUtils.isEmpty(type)) {
            showFallbackView("space info's type is empty", spaceInfo);
            return;
        }
        ICdpView view = getCdpView();
        // When the current child already has this type it is reused, so asking again for a space
        // of the same type updates the view instead of rebuilding it.
        if (view != null && type.equals(view.getType())) {
            try {
                // An update error is logged and swallowed; the old content stays on screen, and
                // onShow still fires below.
                view.updateSpaceInfo(spaceInfo);
            } catch (Exception e) {
                LoggerWrapper.d(LOG_TAG, "can't update the " + type + " cdp view by "
                        + spaceInfo + ". Just apply no changes");
            }
            if (viewListener != null) {
                viewListener.onShow(view);
            }

            return;
        }
        // Lookup is by the exact type string, for example "BANNER". A type with no factory goes to
        // the fallback, which can show the default view.
        ICdpViewFactory factory = CdpViewFactoryRegistry.getInstance()
                .getCdpViewFactory(type);
        if (factory == null) {
            showFallbackView("no " + type + " cdp view factory registered", spaceInfo);
            return;
        }
        // Factory exceptions become a fallback instead of escaping the callback.
        try {
            view = factory.createCdpView(getContext(), spaceInfo);
        } catch (Exception e) {
            showFallbackView("create a " + type + " cdp view failed with exception " + e, spaceInfo);
            return;
        }
        if (view == null) {
            showFallbackView("the created " + type + " cdp view is null", spaceInfo);
            return;
        }
        attachView(view);
    }

    private void attachView(ICdpView cdpView) {
        // Listeners are handed over only if they were set before this view is attached.
        if (clickListener != null) {
            cdpView.setOnCdpViewClickListener(clickListener);
        }
        if (viewListener != null) {
            cdpView.setCdpViewListener(viewListener);
        }
        // A popup view is not added as a child: the current child and layout stay unchanged, and
        // no onShow fires here.
        if ("POPUP".equals(cdpView.getType())) {
            LoggerWrapper.d(LOG_TAG, "Popup cdp view already showed.");
            return;
        }
        // Removing first keeps the single-child rule that getCdpView relies on.
        removeAllViews();
        addView((View) cdpView);

        // A view that reports type DEFAULT never triggers onShow.
        if (!"DEFAULT".equals(cdpView.getType()) && viewListener != null) {
            viewListener.onShow(cdpView);
        }
    }

    private void showFallbackView(String reason, CdpSpaceInfo spaceInfo) {
        // An existing child takes priority over the fallback, so failed refreshes do not replace
        // content already on screen.
        if (getCdpView() != null) {
            LoggerWrapper.d(LOG_TAG, reason + ". "
                    + "Because an cdp view already exists, no changes applied. The space info is " + spaceInfo);
            return;
        }
        if (spaceInfo == null) {
            LoggerWrapper.d(LOG_TAG, reason + ". Because spaceInfo is null, do not show default view.");
            return;
        }
        // Popup and announcement spaces show nothing when something fails, instead of showing the
        // default view.
        if ("POPUP".equals(spaceInfo.type) || "ANNOUNCEMENT".equals(spaceInfo.type)) {
            LoggerWrapper.d(LOG_TAG, reason + ". Popup and announcement should not show default view. The space info is " + spaceInfo);
            return;
        }
        ICdpViewFactory factory = CdpViewFactoryRegistry.getInstance().getCdpViewFactory(CdpViewFactoryRegistry.SPACE_TYPE_DEFAULT);
        // Unlike the typed path, problems in building the default view throw instead of falling
        // back further.
        if (factory == null) {
            throw new RuntimeException("no default cdp view factory");
        }
        ICdpView defaultView = factory.createCdpView(getContext(), spaceInfo);
        if (defaultView == null) {
            throw new RuntimeException("the created default cdp view is null for: " + spaceInfo);
        }
        attachView(defaultView);
    }
}

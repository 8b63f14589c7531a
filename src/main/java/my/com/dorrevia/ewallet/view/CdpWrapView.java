/*
 * Wraps two CDP banner slots inflated from view_cdp_wrap, plus an optional extra child declared in
 * the XML that uses this view, and decides which of them show. onFinishInflate hides that extra
 * child. initCdpViews then applies the config switch and the grayscale check, hides slots whose id
 * is empty and asks each CdpLayout to create its view. The onShow callbacks adjust margins
 * depending on whether the other slot is visible and whether the next sibling in the parent has a
 * top margin.
 */
package my.com.dorrevia.ewallet.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.ICdpView;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.cdp.monitor.CdpClickTracker;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 主要作用在于 做Cdp的初始化
 * 根据相应不同接口的开关 展示展示样式
 */
public class CdpWrapView extends LinearLayout {

    /**
     * 灰阶开启后置为false，不再初始化CDP1
     */
    private boolean showFirstCdp = true;
    /**
     * Holds both slots; it is hidden as a whole when the banner switch is off.
     */
    private LinearLayout cdpContainer;
    private CdpLayout firstCdpLayout;
    private CdpLayout secondCdpLayout;

    public CdpWrapView(Context context) {
        super(context);
        inflateView(context);
    }

    public CdpWrapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public CdpWrapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public CdpWrapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Inflated without attaching and then added, so the inflated root is child 0 and any XML
        // children follow it; child 1 is therefore the extra view.
        View root = LayoutInflater.from(context).inflate(R.layout.view_cdp_wrap, this, false);
        firstCdpLayout = root.findViewById(R.id.cdp_layout1);
        secondCdpLayout = root.findViewById(R.id.cdp_layout2);
        cdpContainer = root.findViewById(R.id.root_cdp_container);
        addView(root);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML are added only after the constructor, so child 1 is hidden here.
        //第二个子View默认隐藏 后期判断
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(GONE);
        }
    }




    /**
     * 根据配置开关和灰阶 控制Cdp区域和第二个子View的显示
     */
    private void updateLayoutVisibility() {

        // Switch on: the extra child shows only for grayscale users, and then moves above the CDP
        // area. Switch off: the CDP container is hidden and the extra child shown.
        if (ConfigCenterUtils.isCdpAnnouncementBannerOn()) {

            if (getChildCount() > 1) {
                if (isGrayscaleEnabled()) {
                    //灰阶 隐藏CDP1 交换位置 下面的View显示去上面。
                    LogUtils.error("wq is true");
                    getChildAt(1).setVisibility(VISIBLE);
                    // Read in initCdpViews to skip creating the first slot's view altogether.
                    showFirstCdp = false;
                    firstCdpLayout.setVisibility(GONE);
                    View firstView = getChildAt(1);
                    removeView(firstView);
                    // Child 1 now sits at index 0, ahead of the CDP root. A second grayscale pass
                    // would swap them back, since child 1 would then be the CDP root.
                    addView(firstView, 0);
                } else {
                    getChildAt(1).setVisibility(GONE);
                }


            }

        } else {

            if (cdpContainer != null) {
                cdpContainer.setVisibility(GONE);
            }
            if (getChildCount() > 1) {
                getChildAt(1).setVisibility(VISIBLE);
            }


        }
    }


    /**
     * 初始化两个Cdp区域
     *
     * @param aId 第一个Cdp的数据
     * @param bId 第二个Cdp的数据
     */
    public void initCdpViews(String aId, String bId) {

        // Must run first so showFirstCdp has its final value when it is read below.
        updateLayoutVisibility();

        LogUtils.error("wq initWithAnnouncementAndBannerView");

        if (TextUtils.isEmpty(aId)) {
            firstCdpLayout.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(bId)) {
            secondCdpLayout.setVisibility(GONE);
        }

        // Computed once here; the onShow callbacks use this captured value, not the parent's state
        // at the time they fire.
        boolean existBelowFirstLayoutView = hasVisibleFollowingView();
        // 为真才能设置
        if (showFirstCdp) {
            // Only onShow makes the slot visible again after the empty-id check hid it.
            firstCdpLayout.createView(aId);
            firstCdpLayout.setCdpViewListener(new CdpLayout.CdpViewListener() {
                @Override
                public void onShow(@NonNull ICdpView iCdpView) {
                    LogUtils.error("wq cdp1 onShow" + iCdpView.getType());
                    //只显示第一个CDP 设置第一个的样式
                    if (secondCdpLayout.getVisibility() != VISIBLE) {

                        // First slot alone: its bottom margin is dropped only when the next
                        // sibling brings its own top margin; otherwise its params stay unchanged.
                        if (existBelowFirstLayoutView) {
                            applyFirstCdpLayoutAttached();
                        }

                    } else {
                        // Both slots visible: the first gets 12dp above and below, which spaces it
                        // from the second.
                        applyFirstCdpLayout();
                    }
                    firstCdpLayout.setVisibility(VISIBLE);

                }

                @Override
                public void onClose(@NonNull ICdpView iCdpView) {
                    LogUtils.error("wq cdp1 onClose" + iCdpView.getType());
                    firstCdpLayout.setVisibility(GONE);
                }
            });
        }

        // The second slot is created whatever the grayscale result.
        secondCdpLayout.createView(bId);
        secondCdpLayout.setCdpViewListener(new CdpLayout.CdpViewListener() {
            @Override
            public void onShow(@NonNull ICdpView iCdpView) {
                LogUtils.error("wq cdp2 show");

                // Mirrors the first slot. Alone, it loses its bottom margin only above a sibling
                // with a top margin; with the first slot visible, the first slot's margins are set
                // instead.
                if (firstCdpLayout.getVisibility() != VISIBLE) {
                    if (existBelowFirstLayoutView) {
                        applySecondCdpLayout();
                    }
                } else {
                    applyFirstCdpLayout();
                }

                secondCdpLayout.setVisibility(VISIBLE);
                // An exposure event is tracked only for the second slot, each time it shows.
                CdpClickTracker.cdpBehaviour(CdpClickTracker.TrackerType.EXPOSE, secondCdpLayout, bId);

            }

            @Override
            public void onClose(@NonNull ICdpView iCdpView) {
                LogUtils.error("wq cdp2 onClose");
                secondCdpLayout.setVisibility(GONE);


            }
        });

    }

    public void applyFirstCdpLayout() {
        // -1 is MATCH_PARENT. The slot has a fixed 40dp height and 16dp side margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, toDp(40));
        layoutParams.setMargins(toDp(16), toDp(12), toDp(16), toDp(12));
        firstCdpLayout.setLayoutParams(layoutParams);
    }


    public void applyFirstCdpLayoutAttached() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, toDp(40));
        layoutParams.setMargins(toDp(16), toDp(12), toDp(16), toDp(0));
        firstCdpLayout.setLayoutParams(layoutParams);
    }

    public void applySecondCdpLayout() {
        // -2 is WRAP_CONTENT, so the second slot takes its content's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(toDp(16), toDp(12), toDp(16), toDp(0));
        secondCdpLayout.setLayoutParams(layoutParams);
    }

    /**
     * Passes a dp count to TngDenstityUtils.dp2px; the result is used as pixel sizes in the layout
     * params.
     */
    private int toDp(int dp) {
        return TngDenstityUtils.dp2px(getContext(), dp);
    }

    /**
     * 父布局为LinearLayout时 判断紧跟在本View后面的View是否可见且有上边距
     *
     * @return
     */
    private boolean hasVisibleFollowingView() {

        // Requires this view to be attached; a null parent throws here. Only the sibling directly
        // after this view is checked.
        ViewGroup rootView = (ViewGroup) getParent();

        // Finds this view's index; only the sibling right after it is examined.
        for (int i = 0; i < rootView.getChildCount(); i++) {

            if (rootView.getChildAt(i) == this) {

                // LinearLayout
                if (rootView instanceof LinearLayout && i + 1 < rootView.getChildCount()) {
                    View followingView = rootView.getChildAt(i + 1);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) followingView.getLayoutParams();

                    // Both must hold: the sibling is visible and has a positive top margin.
                    if (lp.topMargin > 0 && followingView.getVisibility() == VISIBLE) {

                        return true;

                    }

                }
                break;

            }


        }

        return false;

    }

    /**
     * Reads the stored mobile number and asks ConfigCenterUtils whether it is in the
     * user_tips_view_grayscale list.
     */
    public boolean isGrayscaleEnabled() {
        String userMobileNo = TngSecurityStorage.getString(getContext(), "mobileNumber");
        return ConfigCenterUtils.isUserInConfigGrayscale(userMobileNo, "user_tips_view_grayscale");
    }


}

/*
 * Shows two CDP spaces, an announcement and a banner, stacked in a LinearLayout. The constructor
 * inflates view_cdp_wrap as child 0, so any child declared in XML lands at index 1.
 * onFinishInflate hides that child, and applyAnnouncementStatus later uses a config flag to
 * decide: either the XML child replaces the announcement, or the whole CDP container is hidden.
 * initWithAnnouncementAndBannerView needs the view to have a parent, because it reads the next
 * sibling's top margin and passes it into both show listeners, which then set margins, reveal the
 * layouts and notify the ShowListener.
 */
package my.com.dorrevia.common.aliservice.cdp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.ICdpView;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.library.ui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

/**
 * desc: 2个Cdp空间内容组合在一起显示
 */
public class CdpWrapView extends LinearLayout {
  private CdpLayout announcementLayout;
  private CdpLayout bannerLayout;
  /**
   * Set to false by applyAnnouncementStatus when the config flag is on; bindAnnouncement then
   * returns at once, so the announcement space is never created.
   */
  private boolean announcementEnabled = true;
  public interface ShowListener {
    void show();
  }
  /**
   * Called from either layout's onShow, and only while rootContainer is visible.
   */
  private ShowListener showListener;
  private LinearLayout rootContainer;

  public CdpWrapView(Context context) {
    super(context);
    initView(context);
  }

  public CdpWrapView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public CdpWrapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public CdpWrapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }


  private void initView(Context context) {

    // Inflated without attaching and then added, so the layout root becomes child 0 before any XML
    // children are added.
    View inflate = LayoutInflater.from(context).inflate(R.layout.view_cdp_wrap, this, false);
    announcementLayout = inflate.findViewById(R.id.cdp_layout1);
    bannerLayout = inflate.findViewById(R.id.cdp_layout2);
    rootContainer = inflate.findViewById(R.id.root_cdp_container);
    addView(inflate);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Children declared in XML are added only after the constructor, so the extra one is hidden
    // here until applyAnnouncementStatus decides.
    if (getChildCount() > 1) {
      getChildAt(1).setVisibility(GONE);
    }
  }

  /**
   * 初始化Cdp告示牌容器
   * announcementSpaceCode 告示牌空间code
   * bannerSpaceCode Banner空间code
   */
  public void initWithAnnouncementAndBannerView(String announcementSpaceCode, String bannerSpaceCode) {
    initWithAnnouncementAndBannerView(announcementSpaceCode, bannerSpaceCode, null);
  }

  public void setShowListener(ShowListener showListener) {
    this.showListener = showListener;
  }


  /**
   * 初始化Cdp告示牌容器
   * announcementSpaceCode 告示牌空间code
   * bannerSpaceCode Banner空间code
   * listener 监听banner点击的回调
   */
  public void initWithAnnouncementAndBannerView(String announcementSpaceCode,
                                                String bannerSpaceCode,
                                                @Nullable CdpLayout.OnCdpViewClickListener
                                                    listener) {

    // Runs first so that announcementEnabled is settled before bindAnnouncement checks it.
    applyAnnouncementStatus();

    LogUtils.Companion.e("wq initWithAnnouncementAndBannerView");
    // Computed once here and captured by both listeners, so later changes to the next sibling are
    // not seen when a space shows.
    boolean nextHasMarginTop = hasNextViewMarginTop();
    bindAnnouncement(announcementSpaceCode, nextHasMarginTop);
    bindBanner(bannerSpaceCode, listener, nextHasMarginTop);
  }


  private void bindBanner(String bannerSpaceCode, @Nullable CdpLayout.OnCdpViewClickListener listener, boolean nextHasMarginTop) {
    // An empty code hides the banner and a disabled code skips createView, but the show listener
    // is attached in either case.
    if (TextUtils.isEmpty(bannerSpaceCode)) {
      bannerLayout.setVisibility(View.GONE);
    } else {
      if (CdpLoadSpaceCodeManager.Companion.isEnable(bannerSpaceCode)) {
        bannerLayout.createView(bannerSpaceCode);
      }
    }
    bannerLayout.setCdpViewListener(new CdpLayout.CdpViewListener() {
      @Override
      public void onShow(@NonNull ICdpView iCdpView) {
        LogUtils.Companion.e("wq cdp2 show");
        // If the announcement is already showing, it gets its 12dp bottom gap back so it sits
        // apart from the banner; otherwise the banner drops its bottom margin when the next
        // sibling already has a top margin.
        if (announcementLayout.getVisibility() == VISIBLE) {
          resetAnnouncement();
        } else {
          if (nextHasMarginTop) {
            bannerNoBottomMargin();
          }
        }
        bannerLayout.setVisibility(View.VISIBLE);
        // Reveals the wrapper if it is GONE, so arriving content shows the whole view again.
        if (CdpWrapView.this.getVisibility() == View.GONE) {
          CdpWrapView.this.setVisibility(VISIBLE);
        }
        if (null != showListener && rootContainer.getVisibility() == View.VISIBLE) {
          showListener.show();
        }
        // Only the banner reports an EXPOSE event; the announcement listener does no tracking.
        CdpClickTracker.cdpBehaviour(CdpClickTracker.TrackerType.EXPOSE, bannerLayout,
            bannerSpaceCode);
      }

      @Override
      public void onClose(@NonNull ICdpView iCdpView) {
        LogUtils.Companion.e("wq cdp2 onClose");
        // Closing hides only the banner; margins set in onShow are left as they are.
        bannerLayout.setVisibility(View.GONE);

      }
    });
    if (listener == null) {
        LogUtils.d("no banner click");
    } else {
      bannerLayout.setOnCdpViewClickListener(listener);
    }

  }


  /**
   * Works like bindBanner but for the announcement, and is skipped entirely when
   * announcementEnabled is false.
   */
  private void bindAnnouncement(String announcementSpaceCode, boolean nextHasMarginTop) {

    if (!announcementEnabled) {
      return;
    }
    if (TextUtils.isEmpty(announcementSpaceCode)) {
      announcementLayout.setVisibility(View.GONE);
    } else {
      /**
       *  判断告示牌是否展示
       */
      if (CdpLoadSpaceCodeManager.Companion.isEnable(announcementSpaceCode)) {
        announcementLayout.createView(announcementSpaceCode);
      }
    }
    announcementLayout.setCdpViewListener(new CdpLayout.CdpViewListener() {
      @Override
      public void onShow(@NonNull ICdpView iCdpView) {
        LogUtils.Companion.e("wq cdp1 onShow" + iCdpView.getType());
        // Same margin choice as the banner: a visible banner restores the announcement's bottom
        // gap, and otherwise the bottom margin is dropped when the next sibling has a top margin.
        if (bannerLayout.getVisibility() == VISIBLE) {
          resetAnnouncement();
        } else {
          if (nextHasMarginTop) {
            announcementNoBottomMargin();
          }
        }
        announcementLayout.setVisibility(View.VISIBLE);
        if (CdpWrapView.this.getVisibility() == View.GONE) {
          CdpWrapView.this.setVisibility(VISIBLE);
        }
        if (null != showListener && rootContainer.getVisibility() == View.VISIBLE) {
          showListener.show();
        }
      }

      @Override
      public void onClose(@NonNull ICdpView iCdpView) {
        LogUtils.Companion.e("wq cdp1 onClose" + iCdpView.getType());
        announcementLayout.setVisibility(View.GONE);
      }
    });
  }

  /**
   * 重置告示牌的bottom_margin 设置为0
   */
  public void announcementNoBottomMargin() {
    // The announcement is fixed at 40dp tall with 16dp sides and a 12dp top, all converted through
    // dp2px; only the bottom margin differs from resetAnnouncement.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        dp2px(40));
    layoutParams.setMargins(dp2px(16), dp2px(12), dp2px(16), dp2px(0));
    announcementLayout.setLayoutParams(layoutParams);
  }

  /**
   * 判断下一个View是否有marginTop
   */
  @VisibleForTesting
  public boolean hasNextViewMarginTop() {
    // Needs an attached parent ViewGroup, because the cast and the loop both depend on getParent.
    ViewGroup parent = (ViewGroup) this.getParent();
    boolean nextViewHasMarginTop = false;
    // Example: in a LinearLayout holding [header, this, card], the result is true only if card is
    // visible with a topMargin above 0. It is false when this is the last child or when the parent
    // is not a LinearLayout.
    for (int i = 0; i < parent.getChildCount(); i++) {
      if (parent.getChildAt(i) == this) {
        if (parent instanceof LinearLayout) {
          if (i + 1 < parent.getChildCount()) {
            View childAt = parent.getChildAt(i + 1);
            // LayoutParams here resolves to LinearLayout.LayoutParams, inherited from the
            // superclass.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
            nextViewHasMarginTop =
                layoutParams.topMargin > 0 && childAt.getVisibility() == VISIBLE;
          }
        }
        break;
      }
    }
    return nextViewHasMarginTop;

  }

  /**
   * 重置Hollo 告示牌组件的margin 当Hollo和Banner同时Show时，调用
   */
  public void resetAnnouncement() {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        dp2px(40));
    // Same size and side margins as announcementNoBottomMargin, but with a 12dp bottom gap.
    layoutParams.setMargins(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
    announcementLayout.setLayoutParams(layoutParams);
  }

  /**
   * 重置banner的bottom_margin 设置为0，告示牌未显示时调用
   */
  public void bannerNoBottomMargin() {
    // Keeps the banner's wrap_content height and removes only its bottom margin.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(dp2px(16), dp2px(12), dp2px(16), dp2px(0));
    bannerLayout.setLayoutParams(layoutParams);
  }

  @VisibleForTesting
  public int dp2px(int dp) {
    return TngDensityUtil.dp2px(dp);
  }

  private void applyAnnouncementStatus() {
    // Flag on: the XML child at index 1 is shown, the announcement is switched off and hidden, and
    // the child moves to index 0, above the inflated container.
    if (AMCSConfigCenterUtilsKt.getCdpAnnouncementBannerStatus()) {
      if (getChildCount() > 1) {
        LogUtils.Companion.e("wq is true");
        getChildAt(1).setVisibility(VISIBLE);
        announcementEnabled = false;
        announcementLayout.setVisibility(GONE);
        View childAt = getChildAt(1);
        removeView(childAt);
        addView(childAt, 0);
      }
      // Returns here whether or not an XML child exists, leaving rootContainer visible.
      return;
    }
    // Flag off: the whole CDP container is hidden, which also stops ShowListener from firing, and
    // any XML child is shown.
    if (null != rootContainer) {
      rootContainer.setVisibility(GONE);
    }
    if (getChildCount() > 1) {
      getChildAt(1).setVisibility(VISIBLE);
    }
  }
}

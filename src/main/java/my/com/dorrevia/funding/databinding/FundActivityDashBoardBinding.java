/*
 * Binds the children of the fund_activity_dash_board layout to typed, final fields so callers can
 * reach each view without repeated lookups. Callers either use inflate, which inflates the layout
 * and passes its root to bind, or call bind on a root they already inflated. bind looks up every
 * required child by ID in a fixed order and wraps each included sub-layout in its own binding
 * object. It constructs an instance only after every lookup has succeeded. If an ID is absent it
 * throws a NullPointerException naming the first missing one, so it never returns a half-filled
 * binding.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.RefreshLoading;
import com.torlador.uikitsdk.view.TButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.visa.view.NoScrollingNestedScrollView;

/**
 * Holds one reference per view of the layout. The fields are final and set only in the private
 * constructor, which only bind calls, so an instance never changes after it is built.
 */
public final class FundActivityDashBoardBinding implements ViewBinding {
  /**
   * The layout root as handed to bind. Its type is RelativeLayout because bind casts the passed
   * view, so a root of any other class fails inside bind and never reaches this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView bannerLayout;

  @NonNull
  public final CdpWrapView cdpView;

  /**
   * Holds the binding of an included layout, not a raw view. bind finds the include's root under
   * cl_deal_of_the_month_banner and passes it to that binding's own bind, so the banner's children
   * are reached through this object.
   */
  @NonNull
  public final LayoutVisacardDealOfTheMonthBannerBinding clDealOfTheMonthBanner;

  /**
   * Included-layout binding, built the same way from the view under cl_fx_banner; its root view is
   * available through the binding's getRoot.
   */
  @NonNull
  public final LayoutVisacardFxBannerBinding clFxBanner;

  /**
   * Included-layout binding, built from the view found under cl_travel_banner.
   */
  @NonNull
  public final LayoutVisacardTravelBannerBinding clTravelBanner;

  @NonNull
  public final FrameLayout clickMask;

  @NonNull
  public final FrameLayout coachMarkContainer;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root itself rather than by
   * a child lookup, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final CommonTitleView ctvTitleLayout;

  @NonNull
  public final ComposeView cvClickToPay;

  @NonNull
  public final FrameLayout flBottomSpace;

  @NonNull
  public final TButton ftvCardActive;

  @NonNull
  public final FontTextView ftvCardDetailContent;

  @NonNull
  public final FontTextView ftvCardReplacement;

  @NonNull
  public final FontTextView ftvCardSecurity;

  @NonNull
  public final FontTextView ftvCardStateContent;

  @NonNull
  public final FontTextView ftvCardUpdatePin;

  @NonNull
  public final FontTextView ftvCardUpdatePinHint;

  @NonNull
  public final FontTextView ftvInfoSecureTip;

  @NonNull
  public final FontTextView ftvInfoSecureTipOld;

  @NonNull
  public final FontTextView ftvInfoSecureTipPreview;

  @NonNull
  public final FontTextView ftvToast;

  @NonNull
  public final NoScrollingNestedScrollView fundScrollview;

  @NonNull
  public final ImageView ivCardDetailIcon;

  @NonNull
  public final ImageView ivCardStateIcon;

  /**
   * Binding of the included card-art layout, built by passing the view found under layout_card_art
   * to that binding's bind.
   */
  @NonNull
  public final FundLayoutVisaCardArtAreaBinding layoutCardArt;

  /**
   * Binding of the included highlight layout, built from the view found under layout_highlight.
   */
  @NonNull
  public final FundLayoutVisaDashboardHighlightBinding layoutHighlight;

  @NonNull
  public final LinearLayout llCardControlLayout;

  @NonNull
  public final LinearLayout llCardDetailWrapper;

  @NonNull
  public final LinearLayout llCardStateIsland;

  @NonNull
  public final LinearLayout llCardStateWrapper;

  @NonNull
  public final FrameLayout lytBottom;

  @NonNull
  public final RefreshLoading newLoading;

  @NonNull
  public final ComposeView notificationToast;

  @NonNull
  public final FrameLayout refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCardUpdatePinLyt;

  /**
   * Binding of the included delivery layout. Only this binding is stored; the raw view found under
   * rl_delivered_layout is reached through its getRoot.
   */
  @NonNull
  public final LayoutVisacardDashboardDeliveryBinding rlDeliveredLayout;

  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final View vDividerCardSecurity;

  @NonNull
  public final View vDividerCardUpdatePin;

  @NonNull
  public final View vDividerLast;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * argument. The constructor only stores the references and performs no checks of its own.
   */
  private FundActivityDashBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bannerLayout, @NonNull CdpWrapView cdpView,
      @NonNull LayoutVisacardDealOfTheMonthBannerBinding clDealOfTheMonthBanner,
      @NonNull LayoutVisacardFxBannerBinding clFxBanner,
      @NonNull LayoutVisacardTravelBannerBinding clTravelBanner, @NonNull FrameLayout clickMask,
      @NonNull FrameLayout coachMarkContainer, @NonNull RelativeLayout coordinator,
      @NonNull CommonTitleView ctvTitleLayout, @NonNull ComposeView cvClickToPay,
      @NonNull FrameLayout flBottomSpace, @NonNull TButton ftvCardActive,
      @NonNull FontTextView ftvCardDetailContent, @NonNull FontTextView ftvCardReplacement,
      @NonNull FontTextView ftvCardSecurity, @NonNull FontTextView ftvCardStateContent,
      @NonNull FontTextView ftvCardUpdatePin, @NonNull FontTextView ftvCardUpdatePinHint,
      @NonNull FontTextView ftvInfoSecureTip, @NonNull FontTextView ftvInfoSecureTipOld,
      @NonNull FontTextView ftvInfoSecureTipPreview, @NonNull FontTextView ftvToast,
      @NonNull NoScrollingNestedScrollView fundScrollview, @NonNull ImageView ivCardDetailIcon,
      @NonNull ImageView ivCardStateIcon, @NonNull FundLayoutVisaCardArtAreaBinding layoutCardArt,
      @NonNull FundLayoutVisaDashboardHighlightBinding layoutHighlight,
      @NonNull LinearLayout llCardControlLayout, @NonNull LinearLayout llCardDetailWrapper,
      @NonNull LinearLayout llCardStateIsland, @NonNull LinearLayout llCardStateWrapper,
      @NonNull FrameLayout lytBottom, @NonNull RefreshLoading newLoading,
      @NonNull ComposeView notificationToast, @NonNull FrameLayout refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlCardUpdatePinLyt,
      @NonNull LayoutVisacardDashboardDeliveryBinding rlDeliveredLayout,
      @NonNull LinearLayout rlMain, @NonNull View vDividerCardSecurity,
      @NonNull View vDividerCardUpdatePin, @NonNull View vDividerLast,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.cdpView = cdpView;
    this.clDealOfTheMonthBanner = clDealOfTheMonthBanner;
    this.clFxBanner = clFxBanner;
    this.clTravelBanner = clTravelBanner;
    this.clickMask = clickMask;
    this.coachMarkContainer = coachMarkContainer;
    this.coordinator = coordinator;
    this.ctvTitleLayout = ctvTitleLayout;
    this.cvClickToPay = cvClickToPay;
    this.flBottomSpace = flBottomSpace;
    this.ftvCardActive = ftvCardActive;
    this.ftvCardDetailContent = ftvCardDetailContent;
    this.ftvCardReplacement = ftvCardReplacement;
    this.ftvCardSecurity = ftvCardSecurity;
    this.ftvCardStateContent = ftvCardStateContent;
    this.ftvCardUpdatePin = ftvCardUpdatePin;
    this.ftvCardUpdatePinHint = ftvCardUpdatePinHint;
    this.ftvInfoSecureTip = ftvInfoSecureTip;
    this.ftvInfoSecureTipOld = ftvInfoSecureTipOld;
    this.ftvInfoSecureTipPreview = ftvInfoSecureTipPreview;
    this.ftvToast = ftvToast;
    this.fundScrollview = fundScrollview;
    this.ivCardDetailIcon = ivCardDetailIcon;
    this.ivCardStateIcon = ivCardStateIcon;
    this.layoutCardArt = layoutCardArt;
    this.layoutHighlight = layoutHighlight;
    this.llCardControlLayout = llCardControlLayout;
    this.llCardDetailWrapper = llCardDetailWrapper;
    this.llCardStateIsland = llCardStateIsland;
    this.llCardStateWrapper = llCardStateWrapper;
    this.lytBottom = lytBottom;
    this.newLoading = newLoading;
    this.notificationToast = notificationToast;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rlCardUpdatePinLyt = rlCardUpdatePinLyt;
    this.rlDeliveredLayout = rlDeliveredLayout;
    this.rlMain = rlMain;
    this.vDividerCardSecurity = vDividerCardSecurity;
    this.vDividerCardUpdatePin = vDividerCardUpdatePin;
    this.vDividerLast = vDividerLast;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller wants the root attached, so
    // the inflater returns the layout root rather than the parent. A non-null parent is still used
    // to create layout params for the root. The root is then added by hand, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fund_activity_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing ID throws while the root is already attached to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FundActivityDashBoardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching, so when a
    // lookup fails and control breaks out of the block, id still names the missing view for the
    // error message.
    int id;
    // The labeled block works as a jump target. Any break skips to the throw after the block, and
    // full success returns from inside it, so the code after the block runs only on failure.
    // Checks run in the order written, so only the first missing ID is reported: if both cdp_view
    // and click_mask are absent, the message names only cdp_view.
    missingId: {
      id = R.id.banner_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The generic result is cast to the declared type on assignment, so an ID placed on
      // a view of a different class throws ClassCastException rather than taking the missing-ID
      // path.
      ComposeView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.cdp_view;
      CdpWrapView cdpView = ViewBindings.findChildViewById(rootView, id);
      if (cdpView == null) {
        break missingId;
      }

      id = R.id.cl_deal_of_the_month_banner;
      // An include's root is fetched as a plain View, because only its existence is checked here
      // before it is handed to the nested binding.
      View clDealOfTheMonthBanner = ViewBindings.findChildViewById(rootView, id);
      if (clDealOfTheMonthBanner == null) {
        break missingId;
      }
      // The included root is passed to that layout's own bind, which does its own lookups.
      // Anything that call throws propagates out of this method before the later IDs here are
      // checked.
      LayoutVisacardDealOfTheMonthBannerBinding binding_clDealOfTheMonthBanner = LayoutVisacardDealOfTheMonthBannerBinding.bind(clDealOfTheMonthBanner);

      id = R.id.cl_fx_banner;
      View clFxBanner = ViewBindings.findChildViewById(rootView, id);
      if (clFxBanner == null) {
        break missingId;
      }
      LayoutVisacardFxBannerBinding binding_clFxBanner = LayoutVisacardFxBannerBinding.bind(clFxBanner);

      id = R.id.cl_travel_banner;
      View clTravelBanner = ViewBindings.findChildViewById(rootView, id);
      if (clTravelBanner == null) {
        break missingId;
      }
      LayoutVisacardTravelBannerBinding binding_clTravelBanner = LayoutVisacardTravelBannerBinding.bind(clTravelBanner);

      id = R.id.click_mask;
      FrameLayout clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = R.id.coach_mark_container;
      FrameLayout coachMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkContainer == null) {
        break missingId;
      }

      // The root itself, not a child lookup, so it needs no null check. This is the first cast of
      // rootView, and it is where a root that is not a RelativeLayout fails.
      RelativeLayout coordinator = (RelativeLayout) rootView;

      id = R.id.ctv_title_layout;
      CommonTitleView ctvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleLayout == null) {
        break missingId;
      }

      id = R.id.cv_click_to_pay;
      ComposeView cvClickToPay = ViewBindings.findChildViewById(rootView, id);
      if (cvClickToPay == null) {
        break missingId;
      }

      id = R.id.fl_bottom_space;
      FrameLayout flBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (flBottomSpace == null) {
        break missingId;
      }

      id = R.id.ftv_card_active;
      TButton ftvCardActive = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardActive == null) {
        break missingId;
      }

      id = R.id.ftv_card_detail_content;
      FontTextView ftvCardDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardDetailContent == null) {
        break missingId;
      }

      id = R.id.ftv_card_replacement;
      FontTextView ftvCardReplacement = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardReplacement == null) {
        break missingId;
      }

      id = R.id.ftv_card_security;
      FontTextView ftvCardSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardSecurity == null) {
        break missingId;
      }

      id = R.id.ftv_card_state_content;
      FontTextView ftvCardStateContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardStateContent == null) {
        break missingId;
      }

      id = R.id.ftv_card_update_pin;
      FontTextView ftvCardUpdatePin = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardUpdatePin == null) {
        break missingId;
      }

      id = R.id.ftv_card_update_pin_hint;
      FontTextView ftvCardUpdatePinHint = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardUpdatePinHint == null) {
        break missingId;
      }

      id = R.id.ftv_info_secure_tip;
      FontTextView ftvInfoSecureTip = ViewBindings.findChildViewById(rootView, id);
      if (ftvInfoSecureTip == null) {
        break missingId;
      }

      id = R.id.ftv_info_secure_tip_old;
      FontTextView ftvInfoSecureTipOld = ViewBindings.findChildViewById(rootView, id);
      if (ftvInfoSecureTipOld == null) {
        break missingId;
      }

      id = R.id.ftv_info_secure_tip_preview;
      FontTextView ftvInfoSecureTipPreview = ViewBindings.findChildViewById(rootView, id);
      if (ftvInfoSecureTipPreview == null) {
        break missingId;
      }

      id = R.id.ftv_toast;
      FontTextView ftvToast = ViewBindings.findChildViewById(rootView, id);
      if (ftvToast == null) {
        break missingId;
      }

      id = R.id.fund_scrollview;
      NoScrollingNestedScrollView fundScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fundScrollview == null) {
        break missingId;
      }

      id = R.id.iv_card_detail_icon;
      ImageView ivCardDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_card_state_icon;
      ImageView ivCardStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardStateIcon == null) {
        break missingId;
      }

      id = R.id.layout_card_art;
      View layoutCardArt = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardArt == null) {
        break missingId;
      }
      // Nested binding for the card-art include, created as soon as its root is found, before the
      // remaining lookups.
      FundLayoutVisaCardArtAreaBinding binding_layoutCardArt = FundLayoutVisaCardArtAreaBinding.bind(layoutCardArt);

      id = R.id.layout_highlight;
      View layoutHighlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighlight == null) {
        break missingId;
      }
      // Nested binding for the highlight include, created the same way.
      FundLayoutVisaDashboardHighlightBinding binding_layoutHighlight = FundLayoutVisaDashboardHighlightBinding.bind(layoutHighlight);

      id = R.id.ll_card_control_layout;
      LinearLayout llCardControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardControlLayout == null) {
        break missingId;
      }

      id = R.id.ll_card_detail_wrapper;
      LinearLayout llCardDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailWrapper == null) {
        break missingId;
      }

      id = R.id.ll_card_state_island;
      LinearLayout llCardStateIsland = ViewBindings.findChildViewById(rootView, id);
      if (llCardStateIsland == null) {
        break missingId;
      }

      id = R.id.ll_card_state_wrapper;
      LinearLayout llCardStateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llCardStateWrapper == null) {
        break missingId;
      }

      id = R.id.lyt_bottom;
      FrameLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.new_loading;
      RefreshLoading newLoading = ViewBindings.findChildViewById(rootView, id);
      if (newLoading == null) {
        break missingId;
      }

      id = R.id.notificationToast;
      ComposeView notificationToast = ViewBindings.findChildViewById(rootView, id);
      if (notificationToast == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      FrameLayout refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_card_update_pin_lyt;
      RelativeLayout rlCardUpdatePinLyt = ViewBindings.findChildViewById(rootView, id);
      if (rlCardUpdatePinLyt == null) {
        break missingId;
      }

      id = R.id.rl_delivered_layout;
      View rlDeliveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveredLayout == null) {
        break missingId;
      }
      // Nested binding for the delivery include; only this binding, not the raw view, is passed to
      // the constructor.
      LayoutVisacardDashboardDeliveryBinding binding_rlDeliveredLayout = LayoutVisacardDashboardDeliveryBinding.bind(rlDeliveredLayout);

      id = R.id.rl_main;
      LinearLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.v_divider_card_security;
      View vDividerCardSecurity = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCardSecurity == null) {
        break missingId;
      }

      id = R.id.v_divider_card_update_pin;
      View vDividerCardUpdatePin = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCardUpdatePin == null) {
        break missingId;
      }

      id = R.id.v_divider_last;
      View vDividerLast = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLast == null) {
        break missingId;
      }

      // Last lookup in the sequence. Reaching past this check means all the required children were
      // found.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again here and is also passed
      // as coordinator, so both fields hold the same object.
      return new FundActivityDashBoardBinding((RelativeLayout) rootView, bannerLayout, cdpView,
          binding_clDealOfTheMonthBanner, binding_clFxBanner, binding_clTravelBanner, clickMask,
          coachMarkContainer, coordinator, ctvTitleLayout, cvClickToPay, flBottomSpace,
          ftvCardActive, ftvCardDetailContent, ftvCardReplacement, ftvCardSecurity,
          ftvCardStateContent, ftvCardUpdatePin, ftvCardUpdatePinHint, ftvInfoSecureTip,
          ftvInfoSecureTipOld, ftvInfoSecureTipPreview, ftvToast, fundScrollview, ivCardDetailIcon,
          ivCardStateIcon, binding_layoutCardArt, binding_layoutHighlight, llCardControlLayout,
          llCardDetailWrapper, llCardStateIsland, llCardStateWrapper, lytBottom, newLoading,
          notificationToast, refreshHeader, refreshLayout, rlCardUpdatePinLyt,
          binding_rlDeliveredLayout, rlMain, vDividerCardSecurity, vDividerCardUpdatePin,
          vDividerLast, viewFlipper);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into the
    // package:type/entry form, so a missing cdp_view gives a name ending in id/cdp_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, which matches the non-null contract on every field. The failure
    // surfaces when bind runs, not later when a caller uses the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

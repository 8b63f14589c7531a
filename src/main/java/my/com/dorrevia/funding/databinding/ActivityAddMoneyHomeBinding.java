/*
 * Wraps the view tree of the activity_add_money_home layout and holds a typed reference to each of
 * its required child views, so screen code can reach them without repeated lookups. Control runs
 * from either inflate overload into bind, which looks up every child by resource ID under the
 * given root and hands the results to the private constructor, the only place the final fields are
 * set. bind needs every listed ID to be present: the first one it cannot find stops the lookups
 * and becomes a NullPointerException naming that ID. The child with ID place_holder_shimmer_layout
 * is not stored as a plain view but wrapped in its own ViewPlaceholderAddMoneyHomeBinding.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.ReloadQciView;
import my.com.dorrevia.funding.reload.homeentry.ReloadSafetyView;

/**
 * Instances hold only final references fixed at construction. Because the constructor is private,
 * the static bind method is the only way to get one, and a returned instance always has a non-null
 * value in every field.
 */
public final class ActivityAddMoneyHomeBinding implements ViewBinding {
  /**
   * The layout root. bind casts the root it is given to RelativeLayout, so binding a root of any
   * other class fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonTitleView addMoneyTitleView;

  @NonNull
  public final CdpLayout cdpAddMoneyBannerView;

  @NonNull
  public final CdpWrapView cdpViewAnnouncement;

  @NonNull
  public final ConstraintLayout clAddMoneyView;

  @NonNull
  public final ConstraintLayout clCardView;

  @NonNull
  public final ConstraintLayout clCreditCardReload;

  @NonNull
  public final ConstraintLayout clDebitCardReload;

  @NonNull
  public final ConstraintLayout clDuitnowDrawer;

  @NonNull
  public final ConstraintLayout clInternationalOptions;

  @NonNull
  public final ConstraintLayout clOtherPay;

  @NonNull
  public final ConstraintLayout clRcCardView;

  @NonNull
  public final ConstraintLayout clRcCreditCard;

  @NonNull
  public final ConstraintLayout clRcDuitnowDrawer;

  @NonNull
  public final ConstraintLayout clReloadPin;

  @NonNull
  public final View dividerHorizontalOne;

  @NonNull
  public final View dividerHorizontalTwo;

  @NonNull
  public final View duitnowIdMark;

  @NonNull
  public final View duitnowRcIdMark;

  @NonNull
  public final ScrollView fundReloadScroll;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgCrDuitnowRightArrow;

  @NonNull
  public final ImageView imgDuitnowRightArrow;

  @NonNull
  public final ImageView imgRcCopy;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final ImageView ivDebitCard;

  @NonNull
  public final ImageView ivDuitnow;

  @NonNull
  public final ImageView ivInternationalOptions;

  @NonNull
  public final ImageView ivInternationalOptionsArrow;

  @NonNull
  public final ImageView ivRcCreditCard;

  @NonNull
  public final ImageView ivRcDuitnow;

  @NonNull
  public final ImageView ivReloadArrow;

  @NonNull
  public final ImageView ivReloadPin;

  @NonNull
  public final FontTextView mkInternationalOptions;

  /**
   * Holds a nested binding rather than a View: the views inside the placeholder are reached
   * through this object's own fields, not through findViewById on this class.
   */
  @NonNull
  public final ViewPlaceholderAddMoneyHomeBinding placeHolderShimmerLayout;

  @NonNull
  public final FontTextView tvCreditCardReload;

  @NonNull
  public final FontTextView tvDebitCardReload;

  @NonNull
  public final FontTextView tvDuitnowId;

  @NonNull
  public final FontTextView tvDuitnowIdText;

  @NonNull
  public final FontTextView tvInternationalOptions;

  @NonNull
  public final FontTextView tvOtherMethods;

  @NonNull
  public final FontTextView tvRcCreditCard;

  @NonNull
  public final FontTextView tvRcDuitnowId;

  @NonNull
  public final FontTextView tvRcDuitnowIdText;

  @NonNull
  public final FontTextView tvRcFastConvenient;

  @NonNull
  public final FontTextView tvRcLastUsed;

  @NonNull
  public final FontTextView tvReloadPin;

  /**
   * Typed as ReloadQciView, not FontTextView, despite the tv prefix its neighbours share, so it
   * cannot be treated like the FontTextView fields around it.
   */
  @NonNull
  public final ReloadQciView tvReloadQci;

  @NonNull
  public final ReloadSafetyView tvReloadSafety;

  /**
   * Every argument is positional and many share a type, so the order here must match the call at
   * the end of bind exactly. Swapping two ConstraintLayout or FontTextView arguments would still
   * compile but would put each view under the wrong field name.
   */
  private ActivityAddMoneyHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleView addMoneyTitleView, @NonNull CdpLayout cdpAddMoneyBannerView,
      @NonNull CdpWrapView cdpViewAnnouncement, @NonNull ConstraintLayout clAddMoneyView,
      @NonNull ConstraintLayout clCardView, @NonNull ConstraintLayout clCreditCardReload,
      @NonNull ConstraintLayout clDebitCardReload, @NonNull ConstraintLayout clDuitnowDrawer,
      @NonNull ConstraintLayout clInternationalOptions, @NonNull ConstraintLayout clOtherPay,
      @NonNull ConstraintLayout clRcCardView, @NonNull ConstraintLayout clRcCreditCard,
      @NonNull ConstraintLayout clRcDuitnowDrawer, @NonNull ConstraintLayout clReloadPin,
      @NonNull View dividerHorizontalOne, @NonNull View dividerHorizontalTwo,
      @NonNull View duitnowIdMark, @NonNull View duitnowRcIdMark,
      @NonNull ScrollView fundReloadScroll, @NonNull ImageView imgCopy,
      @NonNull ImageView imgCrDuitnowRightArrow, @NonNull ImageView imgDuitnowRightArrow,
      @NonNull ImageView imgRcCopy, @NonNull ImageView ivCreditCard,
      @NonNull ImageView ivDebitCard, @NonNull ImageView ivDuitnow,
      @NonNull ImageView ivInternationalOptions, @NonNull ImageView ivInternationalOptionsArrow,
      @NonNull ImageView ivRcCreditCard, @NonNull ImageView ivRcDuitnow,
      @NonNull ImageView ivReloadArrow, @NonNull ImageView ivReloadPin,
      @NonNull FontTextView mkInternationalOptions,
      @NonNull ViewPlaceholderAddMoneyHomeBinding placeHolderShimmerLayout,
      @NonNull FontTextView tvCreditCardReload, @NonNull FontTextView tvDebitCardReload,
      @NonNull FontTextView tvDuitnowId, @NonNull FontTextView tvDuitnowIdText,
      @NonNull FontTextView tvInternationalOptions, @NonNull FontTextView tvOtherMethods,
      @NonNull FontTextView tvRcCreditCard, @NonNull FontTextView tvRcDuitnowId,
      @NonNull FontTextView tvRcDuitnowIdText, @NonNull FontTextView tvRcFastConvenient,
      @NonNull FontTextView tvRcLastUsed, @NonNull FontTextView tvReloadPin,
      @NonNull ReloadQciView tvReloadQci, @NonNull ReloadSafetyView tvReloadSafety) {
    this.rootView = rootView;
    this.addMoneyTitleView = addMoneyTitleView;
    this.cdpAddMoneyBannerView = cdpAddMoneyBannerView;
    this.cdpViewAnnouncement = cdpViewAnnouncement;
    this.clAddMoneyView = clAddMoneyView;
    this.clCardView = clCardView;
    this.clCreditCardReload = clCreditCardReload;
    this.clDebitCardReload = clDebitCardReload;
    this.clDuitnowDrawer = clDuitnowDrawer;
    this.clInternationalOptions = clInternationalOptions;
    this.clOtherPay = clOtherPay;
    this.clRcCardView = clRcCardView;
    this.clRcCreditCard = clRcCreditCard;
    this.clRcDuitnowDrawer = clRcDuitnowDrawer;
    this.clReloadPin = clReloadPin;
    this.dividerHorizontalOne = dividerHorizontalOne;
    this.dividerHorizontalTwo = dividerHorizontalTwo;
    this.duitnowIdMark = duitnowIdMark;
    this.duitnowRcIdMark = duitnowRcIdMark;
    this.fundReloadScroll = fundReloadScroll;
    this.imgCopy = imgCopy;
    this.imgCrDuitnowRightArrow = imgCrDuitnowRightArrow;
    this.imgDuitnowRightArrow = imgDuitnowRightArrow;
    this.imgRcCopy = imgRcCopy;
    this.ivCreditCard = ivCreditCard;
    this.ivDebitCard = ivDebitCard;
    this.ivDuitnow = ivDuitnow;
    this.ivInternationalOptions = ivInternationalOptions;
    this.ivInternationalOptionsArrow = ivInternationalOptionsArrow;
    this.ivRcCreditCard = ivRcCreditCard;
    this.ivRcDuitnow = ivRcDuitnow;
    this.ivReloadArrow = ivReloadArrow;
    this.ivReloadPin = ivReloadPin;
    this.mkInternationalOptions = mkInternationalOptions;
    this.placeHolderShimmerLayout = placeHolderShimmerLayout;
    this.tvCreditCardReload = tvCreditCardReload;
    this.tvDebitCardReload = tvDebitCardReload;
    this.tvDuitnowId = tvDuitnowId;
    this.tvDuitnowIdText = tvDuitnowIdText;
    this.tvInternationalOptions = tvInternationalOptions;
    this.tvOtherMethods = tvOtherMethods;
    this.tvRcCreditCard = tvRcCreditCard;
    this.tvRcDuitnowId = tvRcDuitnowId;
    this.tvRcDuitnowIdText = tvRcDuitnowIdText;
    this.tvRcFastConvenient = tvRcFastConvenient;
    this.tvRcLastUsed = tvRcLastUsed;
    this.tvReloadPin = tvReloadPin;
    this.tvReloadQci = tvReloadQci;
    this.tvReloadSafety = tvReloadSafety;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the root with its
   * concrete type and need no cast, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMoneyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the layout_
    // attributes on the layout's root are not applied to it. This form suits roots that become an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is then called
   * directly; a null parent in that case throws a NullPointerException.
   */
  @NonNull
  public static ActivityAddMoneyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for attachment. With a
    // non-null parent it still builds the root's LayoutParams from that parent. With attach false
    // it also returns the inflated root rather than the parent, which is the view bind must
    // search.
    View root = inflater.inflate(R.layout.activity_add_money_home, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation so the caller's choice is honoured while the
      // local root still points at the layout root, not at the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, not only on views from the inflate
   * methods, for example a view already set as an activity's content. It runs one lookup per field
   * each time it is called, so screen code should keep the result rather than call it repeatedly.
   */
  @NonNull
  public static ActivityAddMoneyHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block sets up a single exit for failures. The success path returns from inside
    // the block, so the code after it runs only when a break has left id holding the ID that could
    // not be found.
    missingId: {
      id = R.id.add_money_title_view;
      // findChildViewById returns a generic type that takes the declared type of the variable. If
      // a view with this ID exists but has another class, the assignment throws a
      // ClassCastException instead of breaking out with the missing-view message.
      CommonTitleView addMoneyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyTitleView == null) {
        break missingId;
      }

      // Worked example: if this banner and the title view are found but cdp_view_announcement is
      // absent, id is set to that ID, the lookup below returns null, and the break leads to an
      // exception naming cdp_view_announcement.
      id = R.id.cdp_add_money_banner_view;
      CdpLayout cdpAddMoneyBannerView = ViewBindings.findChildViewById(rootView, id);
      if (cdpAddMoneyBannerView == null) {
        break missingId;
      }

      id = R.id.cdp_view_announcement;
      CdpWrapView cdpViewAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (cdpViewAnnouncement == null) {
        break missingId;
      }

      // The lookups follow the ID names in alphabetical order, so when several views are missing,
      // the one with the earliest name is the only one reported.
      id = R.id.cl_add_money_view;
      ConstraintLayout clAddMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (clAddMoneyView == null) {
        break missingId;
      }

      id = R.id.cl_card_view;
      ConstraintLayout clCardView = ViewBindings.findChildViewById(rootView, id);
      if (clCardView == null) {
        break missingId;
      }

      id = R.id.cl_credit_card_reload;
      ConstraintLayout clCreditCardReload = ViewBindings.findChildViewById(rootView, id);
      if (clCreditCardReload == null) {
        break missingId;
      }

      id = R.id.cl_debit_card_reload;
      ConstraintLayout clDebitCardReload = ViewBindings.findChildViewById(rootView, id);
      if (clDebitCardReload == null) {
        break missingId;
      }

      id = R.id.cl_duitnow_drawer;
      ConstraintLayout clDuitnowDrawer = ViewBindings.findChildViewById(rootView, id);
      if (clDuitnowDrawer == null) {
        break missingId;
      }

      id = R.id.cl_international_options;
      ConstraintLayout clInternationalOptions = ViewBindings.findChildViewById(rootView, id);
      if (clInternationalOptions == null) {
        break missingId;
      }

      id = R.id.cl_other_pay;
      ConstraintLayout clOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (clOtherPay == null) {
        break missingId;
      }

      id = R.id.cl_rc_card_view;
      ConstraintLayout clRcCardView = ViewBindings.findChildViewById(rootView, id);
      if (clRcCardView == null) {
        break missingId;
      }

      id = R.id.cl_rc_credit_card;
      ConstraintLayout clRcCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (clRcCreditCard == null) {
        break missingId;
      }

      id = R.id.cl_rc_duitnow_drawer;
      ConstraintLayout clRcDuitnowDrawer = ViewBindings.findChildViewById(rootView, id);
      if (clRcDuitnowDrawer == null) {
        break missingId;
      }

      id = R.id.cl_reload_pin;
      ConstraintLayout clReloadPin = ViewBindings.findChildViewById(rootView, id);
      if (clReloadPin == null) {
        break missingId;
      }

      // Views that have only the plain View type, such as these dividers and marks, skip the
      // narrowing check; any view class carrying the ID is accepted.
      id = R.id.divider_horizontal_one;
      View dividerHorizontalOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontalOne == null) {
        break missingId;
      }

      id = R.id.divider_horizontal_two;
      View dividerHorizontalTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontalTwo == null) {
        break missingId;
      }

      id = R.id.duitnow_id_mark;
      View duitnowIdMark = ViewBindings.findChildViewById(rootView, id);
      if (duitnowIdMark == null) {
        break missingId;
      }

      id = R.id.duitnow_rc_id_mark;
      View duitnowRcIdMark = ViewBindings.findChildViewById(rootView, id);
      if (duitnowRcIdMark == null) {
        break missingId;
      }

      // The scroll container is looked up by ID like any other child. Its presence is checked even
      // though its children are also found directly from the root.
      id = R.id.fund_reload_scroll;
      ScrollView fundReloadScroll = ViewBindings.findChildViewById(rootView, id);
      if (fundReloadScroll == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_cr_duitnow_right_arrow;
      ImageView imgCrDuitnowRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgCrDuitnowRightArrow == null) {
        break missingId;
      }

      id = R.id.img_duitnow_right_arrow;
      ImageView imgDuitnowRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDuitnowRightArrow == null) {
        break missingId;
      }

      id = R.id.img_rc_copy;
      ImageView imgRcCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgRcCopy == null) {
        break missingId;
      }

      id = R.id.iv_credit_card;
      ImageView ivCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCard == null) {
        break missingId;
      }

      id = R.id.iv_debit_card;
      ImageView ivDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (ivDebitCard == null) {
        break missingId;
      }

      id = R.id.iv_duitnow;
      ImageView ivDuitnow = ViewBindings.findChildViewById(rootView, id);
      if (ivDuitnow == null) {
        break missingId;
      }

      id = R.id.iv_international_options;
      ImageView ivInternationalOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivInternationalOptions == null) {
        break missingId;
      }

      id = R.id.iv_international_options_arrow;
      ImageView ivInternationalOptionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInternationalOptionsArrow == null) {
        break missingId;
      }

      id = R.id.iv_rc_credit_card;
      ImageView ivRcCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRcCreditCard == null) {
        break missingId;
      }

      id = R.id.iv_rc_duitnow;
      ImageView ivRcDuitnow = ViewBindings.findChildViewById(rootView, id);
      if (ivRcDuitnow == null) {
        break missingId;
      }

      id = R.id.iv_reload_arrow;
      ImageView ivReloadArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadArrow == null) {
        break missingId;
      }

      id = R.id.iv_reload_pin;
      ImageView ivReloadPin = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadPin == null) {
        break missingId;
      }

      id = R.id.mk_international_options;
      FontTextView mkInternationalOptions = ViewBindings.findChildViewById(rootView, id);
      if (mkInternationalOptions == null) {
        break missingId;
      }

      id = R.id.place_holder_shimmer_layout;
      // Looked up as a plain View because it is only wrapped below and is not stored in a field of
      // its own.
      View placeHolderShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderShimmerLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining tv_ lookups, so any failure it raises for the
      // placeholder's own children surfaces here, ahead of a missing tv_ view in this layout.
      ViewPlaceholderAddMoneyHomeBinding bindingPlaceHolderShimmerLayout = ViewPlaceholderAddMoneyHomeBinding.bind(placeHolderShimmerLayout);

      id = R.id.tv_credit_card_reload;
      FontTextView tvCreditCardReload = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardReload == null) {
        break missingId;
      }

      id = R.id.tv_debit_card_reload;
      FontTextView tvDebitCardReload = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardReload == null) {
        break missingId;
      }

      id = R.id.tv_duitnow_id;
      FontTextView tvDuitnowId = ViewBindings.findChildViewById(rootView, id);
      if (tvDuitnowId == null) {
        break missingId;
      }

      id = R.id.tv_duitnow_id_text;
      FontTextView tvDuitnowIdText = ViewBindings.findChildViewById(rootView, id);
      if (tvDuitnowIdText == null) {
        break missingId;
      }

      id = R.id.tv_international_options;
      FontTextView tvInternationalOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvInternationalOptions == null) {
        break missingId;
      }

      id = R.id.tv_other_methods;
      FontTextView tvOtherMethods = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherMethods == null) {
        break missingId;
      }

      id = R.id.tv_rc_credit_card;
      FontTextView tvRcCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvRcCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_rc_duitnow_id;
      FontTextView tvRcDuitnowId = ViewBindings.findChildViewById(rootView, id);
      if (tvRcDuitnowId == null) {
        break missingId;
      }

      id = R.id.tv_rc_duitnow_id_text;
      FontTextView tvRcDuitnowIdText = ViewBindings.findChildViewById(rootView, id);
      if (tvRcDuitnowIdText == null) {
        break missingId;
      }

      id = R.id.tv_rc_fast_convenient;
      FontTextView tvRcFastConvenient = ViewBindings.findChildViewById(rootView, id);
      if (tvRcFastConvenient == null) {
        break missingId;
      }

      id = R.id.tv_rc_last_used;
      FontTextView tvRcLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRcLastUsed == null) {
        break missingId;
      }

      id = R.id.tv_reload_pin;
      FontTextView tvReloadPin = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadPin == null) {
        break missingId;
      }

      // The variable keeps its tv prefix but is narrowed to ReloadQciView, so an ordinary text
      // view carrying this ID would cause a ClassCastException.
      id = R.id.tv_reload_qci;
      ReloadQciView tvReloadQci = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadQci == null) {
        break missingId;
      }

      // This is the last check; once it passes, every required child has been found and the
      // constructor call below can no longer fail because of a missing view.
      id = R.id.tv_reload_safety;
      ReloadSafetyView tvReloadSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadSafety == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after all lookups succeed. The wrapped
      // placeholder binding is passed in place of the raw placeholder view, in the same position
      // the constructor declares for it.
      return new ActivityAddMoneyHomeBinding((RelativeLayout) rootView, addMoneyTitleView,
          cdpAddMoneyBannerView, cdpViewAnnouncement, clAddMoneyView, clCardView,
          clCreditCardReload, clDebitCardReload, clDuitnowDrawer, clInternationalOptions, clOtherPay,
          clRcCardView, clRcCreditCard, clRcDuitnowDrawer, clReloadPin, dividerHorizontalOne,
          dividerHorizontalTwo, duitnowIdMark, duitnowRcIdMark, fundReloadScroll, imgCopy,
          imgCrDuitnowRightArrow, imgDuitnowRightArrow, imgRcCopy, ivCreditCard, ivDebitCard,
          ivDuitnow, ivInternationalOptions, ivInternationalOptionsArrow, ivRcCreditCard,
          ivRcDuitnow, ivReloadArrow, ivReloadPin, mkInternationalOptions,
          bindingPlaceHolderShimmerLayout, tvCreditCardReload, tvDebitCardReload, tvDuitnowId,
          tvDuitnowIdText, tvInternationalOptions, tvOtherMethods, tvRcCreditCard, tvRcDuitnowId,
          tvRcDuitnowIdText, tvRcFastConvenient, tvRcLastUsed, tvReloadPin, tvReloadQci,
          tvReloadSafety);
    }
    // Reached only through a break, so id is always one of the R.id constants set just before it.
    // getResourceName turns it into the full name in the form package:id/entry, for example ending
    // in id/cdp_view_announcement for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message starts with this fixed
    // prefix, so callers that catch it to fall back can tell it apart from a ClassCastException
    // caused by a view of the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

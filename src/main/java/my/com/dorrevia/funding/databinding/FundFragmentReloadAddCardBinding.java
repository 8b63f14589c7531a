/*
 * Binds the reload add-card layout: it inflates the layout or accepts an existing root, looks up
 * 23 required child views by id and keeps them as typed final fields. Both inflate overloads
 * funnel into bind, the only caller of the private constructor, so every field is non-null once a
 * binding exists. Lookups run in a fixed order and stop at the first missing id, which is then
 * named in a NullPointerException. After that the binding does no lookups of its own.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardInputView;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadAmountView;

public final class FundFragmentReloadAddCardBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnNext;

  @NonNull
  public final CheckBox cbQuickPayment;

  @NonNull
  public final ConstraintLayout clQuickPaymentCbtc;

  /**
   * The three inputs share the ReloadAddCardInputView type, so code that handles one card field
   * can be used on all three.
   */
  @NonNull
  public final ReloadAddCardInputView etCardNo;

  @NonNull
  public final ReloadAddCardInputView etCvv;

  @NonNull
  public final ReloadAddCardInputView etExpiry;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivAmex;

  @NonNull
  public final ImageView ivMaster;

  @NonNull
  public final ImageView ivPpuTip;

  @NonNull
  public final ImageView ivVisa;

  @NonNull
  public final ReloadAmountView reloadAmountView;

  /**
   * Declared as CheckBox, so the view with this id in the layout must be a CheckBox or a subclass;
   * the sw prefix does not change the type, which matches cbQuickPayment.
   */
  @NonNull
  public final CheckBox swQuickPayment;

  @NonNull
  public final CheckBox swSaveCard;

  @NonNull
  public final ImageView topBannerCardIcon;

  @NonNull
  public final ConstraintLayout topCardBanner;

  @NonNull
  public final FontTextView tvChannelTip;

  @NonNull
  public final FontTextView tvQuickPayment;

  @NonNull
  public final FontTextView tvQuickPaymentInfo;

  @NonNull
  public final FontTextView tvQuickPaymentTerms;

  @NonNull
  public final FontTextView tvSaveCard;

  @NonNull
  public final FontTextView tvSaveCardInfo;

  @NonNull
  public final FontTextView tvTopBannerCardDesc;

  /**
   * Private, so instances come only from bind after each view is confirmed non-null; the
   * constructor just stores the references.
   */
  private FundFragmentReloadAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnNext, @NonNull CheckBox cbQuickPayment,
      @NonNull ConstraintLayout clQuickPaymentCbtc, @NonNull ReloadAddCardInputView etCardNo,
      @NonNull ReloadAddCardInputView etCvv, @NonNull ReloadAddCardInputView etExpiry,
      @NonNull FrameLayout flBottom, @NonNull ImageView ivAmex, @NonNull ImageView ivMaster,
      @NonNull ImageView ivPpuTip, @NonNull ImageView ivVisa,
      @NonNull ReloadAmountView reloadAmountView, @NonNull CheckBox swQuickPayment,
      @NonNull CheckBox swSaveCard, @NonNull ImageView topBannerCardIcon,
      @NonNull ConstraintLayout topCardBanner, @NonNull FontTextView tvChannelTip,
      @NonNull FontTextView tvQuickPayment, @NonNull FontTextView tvQuickPaymentInfo,
      @NonNull FontTextView tvQuickPaymentTerms, @NonNull FontTextView tvSaveCard,
      @NonNull FontTextView tvSaveCardInfo, @NonNull FontTextView tvTopBannerCardDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbQuickPayment = cbQuickPayment;
    this.clQuickPaymentCbtc = clQuickPaymentCbtc;
    this.etCardNo = etCardNo;
    this.etCvv = etCvv;
    this.etExpiry = etExpiry;
    this.flBottom = flBottom;
    this.ivAmex = ivAmex;
    this.ivMaster = ivMaster;
    this.ivPpuTip = ivPpuTip;
    this.ivVisa = ivVisa;
    this.reloadAmountView = reloadAmountView;
    this.swQuickPayment = swQuickPayment;
    this.swSaveCard = swSaveCard;
    this.topBannerCardIcon = topBannerCardIcon;
    this.topCardBanner = topCardBanner;
    this.tvChannelTip = tvChannelTip;
    this.tvQuickPayment = tvQuickPayment;
    this.tvQuickPaymentInfo = tvQuickPaymentInfo;
    this.tvQuickPaymentTerms = tvQuickPaymentTerms;
    this.tvSaveCard = tvSaveCard;
    this.tvSaveCardInfo = tvSaveCardInfo;
    this.tvTopBannerCardDesc = tvTopBannerCardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root given to bind, with no new lookup.
    return rootView;
  }

  @NonNull
  public static FundFragmentReloadAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied LayoutParams and stays detached
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentReloadAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent is passed only so it can supply LayoutParams for the
    // root, and attaching is done by addView below if requested.
    View root = inflater.inflate(R.layout.fund_fragment_reload_add_card, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching first does not change what bind finds, because bind searches only beneath the
    // root.
    return bind(root);
  }

  @NonNull
  public static FundFragmentReloadAddCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break carries control past the return with id still set to the failed lookup; the
    // exception code after the block is reached only that way.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared type, so a view with this id but of another class fails with ClassCastException
      // rather than a null. With both btn_next and tv_save_card missing, only btn_next is
      // reported, as the checks end at the first null.
      CommentBottomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_quick_payment;
      CheckBox cbQuickPayment = ViewBindings.findChildViewById(rootView, id);
      if (cbQuickPayment == null) {
        break missingId;
      }

      id = R.id.cl_quick_payment_cbtc;
      ConstraintLayout clQuickPaymentCbtc = ViewBindings.findChildViewById(rootView, id);
      if (clQuickPaymentCbtc == null) {
        break missingId;
      }

      id = R.id.et_card_no;
      ReloadAddCardInputView etCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.et_cvv;
      ReloadAddCardInputView etCvv = ViewBindings.findChildViewById(rootView, id);
      if (etCvv == null) {
        break missingId;
      }

      id = R.id.et_expiry;
      ReloadAddCardInputView etExpiry = ViewBindings.findChildViewById(rootView, id);
      if (etExpiry == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_amex;
      ImageView ivAmex = ViewBindings.findChildViewById(rootView, id);
      if (ivAmex == null) {
        break missingId;
      }

      id = R.id.iv_master;
      ImageView ivMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.iv_ppu_tip;
      ImageView ivPpuTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPpuTip == null) {
        break missingId;
      }

      id = R.id.iv_visa;
      ImageView ivVisa = ViewBindings.findChildViewById(rootView, id);
      if (ivVisa == null) {
        break missingId;
      }

      id = R.id.reload_amount_view;
      ReloadAmountView reloadAmountView = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmountView == null) {
        break missingId;
      }

      id = R.id.sw_quick_payment;
      CheckBox swQuickPayment = ViewBindings.findChildViewById(rootView, id);
      if (swQuickPayment == null) {
        break missingId;
      }

      id = R.id.sw_save_card;
      CheckBox swSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (swSaveCard == null) {
        break missingId;
      }

      id = R.id.top_banner_card_icon;
      ImageView topBannerCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (topBannerCardIcon == null) {
        break missingId;
      }

      id = R.id.top_card_banner;
      ConstraintLayout topCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (topCardBanner == null) {
        break missingId;
      }

      id = R.id.tv_channel_tip;
      FontTextView tvChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTip == null) {
        break missingId;
      }

      id = R.id.tv_quick_payment;
      FontTextView tvQuickPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPayment == null) {
        break missingId;
      }

      id = R.id.tv_quick_payment_info;
      FontTextView tvQuickPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tv_quick_payment_terms;
      FontTextView tvQuickPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPaymentTerms == null) {
        break missingId;
      }

      id = R.id.tv_save_card;
      FontTextView tvSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveCard == null) {
        break missingId;
      }

      id = R.id.tv_save_card_info;
      FontTextView tvSaveCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveCardInfo == null) {
        break missingId;
      }

      id = R.id.tv_top_banner_card_desc;
      FontTextView tvTopBannerCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBannerCardDesc == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all 23 lookups succeed.
      return new FundFragmentReloadAddCardBinding((ConstraintLayout) rootView, btnNext, cbQuickPayment,
          clQuickPaymentCbtc, etCardNo, etCvv, etExpiry, flBottom, ivAmex, ivMaster, ivPpuTip,
          ivVisa, reloadAmountView, swQuickPayment, swSaveCard, topBannerCardIcon, topCardBanner,
          tvChannelTip, tvQuickPayment, tvQuickPaymentInfo, tvQuickPaymentTerms, tvSaveCard,
          tvSaveCardInfo, tvTopBannerCardDesc);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the message
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; no binding is ever returned with
    // some views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

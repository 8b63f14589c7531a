/*
 * Binds the activity_scan_dynamic_qr_duitnow_cb layout to twenty-two typed fields under a
 * ConstraintLayout root: a divider View, a CommentBottomButton, a LottieAnimationView, an
 * ImageView, a CommonTitleView, five LinearLayouts and twelve FontTextViews. inflate builds the
 * tree and passes it to bind, which must find every child before it constructs the binding. The
 * first absent child ends binding with a NullPointerException naming it. Fields are public and
 * final and are set once, so the references never change after bind returns.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;

public final class ActivityScanDynamicQrDuitnowCbBinding implements ViewBinding {
  /**
   * The root itself; findChildViewById never returns the root, so this comes from the cast at the
   * end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a widget of any class under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Bound as the common UI CommentBottomButton; bind checks only that the view is present and of
   * this type.
   */
  @NonNull
  public final CommentBottomButton dynamicQrPaymentPay;

  @NonNull
  public final FontTextView ftvLoadingAnimationText;

  /**
   * The layout must declare this exact type or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lavTransferAnimation;

  @NonNull
  public final FontTextView paymentExchangeRate;

  @NonNull
  public final FontTextView paymentForeignAmount;

  @NonNull
  public final LinearLayout paymentLlAmount;

  @NonNull
  public final LinearLayout paymentLlExchangeRate;

  @NonNull
  public final LinearLayout paymentLlForeignAmount;

  @NonNull
  public final LinearLayout paymentLlMerchant;

  @NonNull
  public final LinearLayout paymentLlTransactionType;

  @NonNull
  public final ImageView paymentLogo;

  @NonNull
  public final FontTextView paymentTvExchangeRateValue;

  @NonNull
  public final FontTextView paymentTvForeignAmountValue;

  @NonNull
  public final FontTextView paymentTvMerchant;

  @NonNull
  public final FontTextView paymentTvMerchantValue;

  @NonNull
  public final FontTextView paymentTvPayAccount;

  @NonNull
  public final FontTextView paymentTvPayAccountRm;

  @NonNull
  public final FontTextView paymentTvSafeValue;

  @NonNull
  public final FontTextView paymentTvTransactionType;

  @NonNull
  public final FontTextView paymentTvTransactionTypeValue;

  @NonNull
  public final CommonTitleView scanDynamicQrTitle;

  /**
   * Private, with twenty-three parameters matching the fields in declaration order; only bind
   * calls it.
   */
  private ActivityScanDynamicQrDuitnowCbBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CommentBottomButton dynamicQrPaymentPay,
      @NonNull FontTextView ftvLoadingAnimationText,
      @NonNull LottieAnimationView lavTransferAnimation,
      @NonNull FontTextView paymentExchangeRate, @NonNull FontTextView paymentForeignAmount,
      @NonNull LinearLayout paymentLlAmount, @NonNull LinearLayout paymentLlExchangeRate,
      @NonNull LinearLayout paymentLlForeignAmount, @NonNull LinearLayout paymentLlMerchant,
      @NonNull LinearLayout paymentLlTransactionType, @NonNull ImageView paymentLogo,
      @NonNull FontTextView paymentTvExchangeRateValue,
      @NonNull FontTextView paymentTvForeignAmountValue, @NonNull FontTextView paymentTvMerchant,
      @NonNull FontTextView paymentTvMerchantValue, @NonNull FontTextView paymentTvPayAccount,
      @NonNull FontTextView paymentTvPayAccountRm, @NonNull FontTextView paymentTvSafeValue,
      @NonNull FontTextView paymentTvTransactionType,
      @NonNull FontTextView paymentTvTransactionTypeValue,
      @NonNull CommonTitleView scanDynamicQrTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.dynamicQrPaymentPay = dynamicQrPaymentPay;
    this.ftvLoadingAnimationText = ftvLoadingAnimationText;
    this.lavTransferAnimation = lavTransferAnimation;
    this.paymentExchangeRate = paymentExchangeRate;
    this.paymentForeignAmount = paymentForeignAmount;
    this.paymentLlAmount = paymentLlAmount;
    this.paymentLlExchangeRate = paymentLlExchangeRate;
    this.paymentLlForeignAmount = paymentLlForeignAmount;
    this.paymentLlMerchant = paymentLlMerchant;
    this.paymentLlTransactionType = paymentLlTransactionType;
    this.paymentLogo = paymentLogo;
    this.paymentTvExchangeRateValue = paymentTvExchangeRateValue;
    this.paymentTvForeignAmountValue = paymentTvForeignAmountValue;
    this.paymentTvMerchant = paymentTvMerchant;
    this.paymentTvMerchantValue = paymentTvMerchantValue;
    this.paymentTvPayAccount = paymentTvPayAccount;
    this.paymentTvPayAccountRm = paymentTvPayAccountRm;
    this.paymentTvSafeValue = paymentTvSafeValue;
    this.paymentTvTransactionType = paymentTvTransactionType;
    this.paymentTvTransactionTypeValue = paymentTvTransactionTypeValue;
    this.scanDynamicQrTitle = scanDynamicQrTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityScanDynamicQrDuitnowCbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanDynamicQrDuitnowCbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent lends its layout params, and attachment
    // is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_scan_dynamic_qr_duitnow_cb, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing child fails after addView has
    // already placed the root in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScanDynamicQrDuitnowCbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in alphabetical order of id, from divider to scan_dynamic_qr_title; when several
    // views are absent, the first in that order is the one reported.
    missingId: {
      id = R.id.divider;
      // findChildViewById skips the root and searches its descendants at any depth; if an id is
      // duplicated, the first match found wins.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dynamic_qr_payment_pay;
      // The result type is inferred from this variable, so a view of another class under this id
      // throws ClassCastException here instead of reaching the missing-view path.
      CommentBottomButton dynamicQrPaymentPay = ViewBindings.findChildViewById(rootView, id);
      if (dynamicQrPaymentPay == null) {
        break missingId;
      }

      id = R.id.ftv_loading_animation_text;
      FontTextView ftvLoadingAnimationText = ViewBindings.findChildViewById(rootView, id);
      if (ftvLoadingAnimationText == null) {
        break missingId;
      }

      // Example: if only lav_transfer_animation is missing, the three lookups before it succeed,
      // id becomes R.id.lav_transfer_animation, and the break jumps straight to the throw.
      id = R.id.lav_transfer_animation;
      LottieAnimationView lavTransferAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavTransferAnimation == null) {
        break missingId;
      }

      id = R.id.payment_exchange_rate;
      FontTextView paymentExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (paymentExchangeRate == null) {
        break missingId;
      }

      id = R.id.payment_foreign_amount;
      FontTextView paymentForeignAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentForeignAmount == null) {
        break missingId;
      }

      id = R.id.payment_ll_amount;
      LinearLayout paymentLlAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentLlAmount == null) {
        break missingId;
      }

      id = R.id.payment_ll_exchange_rate;
      LinearLayout paymentLlExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (paymentLlExchangeRate == null) {
        break missingId;
      }

      id = R.id.payment_ll_foreign_amount;
      LinearLayout paymentLlForeignAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentLlForeignAmount == null) {
        break missingId;
      }

      id = R.id.payment_ll_merchant;
      LinearLayout paymentLlMerchant = ViewBindings.findChildViewById(rootView, id);
      if (paymentLlMerchant == null) {
        break missingId;
      }

      id = R.id.payment_ll_transaction_type;
      LinearLayout paymentLlTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (paymentLlTransactionType == null) {
        break missingId;
      }

      // payment_logo sorts after the payment_ll_ ids, so it is checked after all five
      // LinearLayouts.
      id = R.id.payment_logo;
      ImageView paymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentLogo == null) {
        break missingId;
      }

      id = R.id.payment_tv_exchange_rate_value;
      FontTextView paymentTvExchangeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvExchangeRateValue == null) {
        break missingId;
      }

      id = R.id.payment_tv_foreign_amount_value;
      FontTextView paymentTvForeignAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvForeignAmountValue == null) {
        break missingId;
      }

      id = R.id.payment_tv_merchant;
      FontTextView paymentTvMerchant = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvMerchant == null) {
        break missingId;
      }

      id = R.id.payment_tv_merchant_value;
      FontTextView paymentTvMerchantValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvMerchantValue == null) {
        break missingId;
      }

      id = R.id.payment_tv_pay_account;
      FontTextView paymentTvPayAccount = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvPayAccount == null) {
        break missingId;
      }

      // payment_tv_pay_account_rm is a separate id from payment_tv_pay_account, and each must
      // exist on its own.
      id = R.id.payment_tv_pay_account_rm;
      FontTextView paymentTvPayAccountRm = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvPayAccountRm == null) {
        break missingId;
      }

      id = R.id.payment_tv_safe_value;
      FontTextView paymentTvSafeValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvSafeValue == null) {
        break missingId;
      }

      id = R.id.payment_tv_transaction_type;
      FontTextView paymentTvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvTransactionType == null) {
        break missingId;
      }

      id = R.id.payment_tv_transaction_type_value;
      FontTextView paymentTvTransactionTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentTvTransactionTypeValue == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-two children were found.
      id = R.id.scan_dynamic_qr_title;
      CommonTitleView scanDynamicQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanDynamicQrTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type throws ClassCastException instead of the missing-id error.
      return new ActivityScanDynamicQrDuitnowCbBinding((ConstraintLayout) rootView, divider,
          dynamicQrPaymentPay, ftvLoadingAnimationText, lavTransferAnimation, paymentExchangeRate,
          paymentForeignAmount, paymentLlAmount, paymentLlExchangeRate, paymentLlForeignAmount,
          paymentLlMerchant, paymentLlTransactionType, paymentLogo, paymentTvExchangeRateValue,
          paymentTvForeignAmountValue, paymentTvMerchant, paymentTvMerchantValue, paymentTvPayAccount,
          paymentTvPayAccountRm, paymentTvSafeValue, paymentTvTransactionType,
          paymentTvTransactionTypeValue, scanDynamicQrTitle);
    }
    // getResourceName turns the failed id into package:type/name form; for example, an absent
    // payment_logo gives a message ending in id/payment_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

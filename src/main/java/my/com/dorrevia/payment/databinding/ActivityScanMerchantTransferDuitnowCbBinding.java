/*
 * Gives typed access to the views of the activity_scan_merchant_transfer_duitnow_cb layout.
 * Callers either call inflate, which builds the layout and passes its root to bind, or call bind
 * directly on a view tree that already exists. bind looks up each required child by id and builds
 * an instance only after every lookup has succeeded. The layout root must be a ConstraintLayout,
 * because bind casts it. After that, the instance only holds references: the views themselves stay
 * owned by their hierarchy.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.input.TngInputRound;

import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;

/**
 * Holds the root plus one final reference per required child view and keeps no other state, so a
 * caller can reuse one instance for the life of the view tree.
 */
public final class ActivityScanMerchantTransferDuitnowCbBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it with its ConstraintLayout type
   * intact.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind reaches the
   * constructor only after every lookup has returned a view. Callers therefore need no null
   * checks.
   */
  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TButton btnConversionConfirm;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomEditText duitnowCbCountryInput;

  @NonNull
  public final TngInputRound duitnowCbEdtRemark;

  @NonNull
  public final CustomEditText edtDuitnowCbForeignAmmount;

  @NonNull
  public final FontTextView ftvConversionFail;

  @NonNull
  public final FontTextView ftvCurrencyConversionRateDisplay;

  @NonNull
  public final FontTextView ftvDuitnowCbBelowMinAmount;

  @NonNull
  public final FontTextView ftvDuitnowCbTotalAmountHint;

  @NonNull
  public final FontTextView ftvDuitnowCbTotalAmountText;

  @NonNull
  public final FontTextView ftvLoadingAnimationText;

  @NonNull
  public final FontTextView ftvMerchantNameValue;

  @NonNull
  public final FontTextView ftvTryAgainText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMerchantIcon;

  @NonNull
  public final LottieAnimationView lavTransferAnimation;

  @NonNull
  public final LinearLayout llBelowMinAmount;

  @NonNull
  public final LinearLayout llCurrencyConversionDisplayLayout;

  @NonNull
  public final LinearLayout llFailStateView;

  @NonNull
  public final LinearLayout llNormalStateView;

  @NonNull
  public final LinearLayout llTryAgain;

  @NonNull
  public final View marginAdjust;

  @NonNull
  public final View shadowView;

  /**
   * Private, so bind is the only way to build an instance. The parameters are positional and
   * several share a type (eight FontTextView, five LinearLayout, three plain View). Swapping two
   * arguments of the same type in the call from bind would still compile, but it would wire fields
   * to the wrong views.
   */
  private ActivityScanMerchantTransferDuitnowCbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull TButton btnConversionConfirm,
      @NonNull ConstraintLayout clContentView, @NonNull CommonTitleView commonTitleView,
      @NonNull View divider, @NonNull CustomEditText duitnowCbCountryInput,
      @NonNull TngInputRound duitnowCbEdtRemark, @NonNull CustomEditText edtDuitnowCbForeignAmmount,
      @NonNull FontTextView ftvConversionFail, @NonNull FontTextView ftvCurrencyConversionRateDisplay,
      @NonNull FontTextView ftvDuitnowCbBelowMinAmount,
      @NonNull FontTextView ftvDuitnowCbTotalAmountHint,
      @NonNull FontTextView ftvDuitnowCbTotalAmountText,
      @NonNull FontTextView ftvLoadingAnimationText, @NonNull FontTextView ftvMerchantNameValue,
      @NonNull FontTextView ftvTryAgainText, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivLoading,
      @NonNull ImageView ivMerchantIcon, @NonNull LottieAnimationView lavTransferAnimation,
      @NonNull LinearLayout llBelowMinAmount,
      @NonNull LinearLayout llCurrencyConversionDisplayLayout,
      @NonNull LinearLayout llFailStateView, @NonNull LinearLayout llNormalStateView,
      @NonNull LinearLayout llTryAgain, @NonNull View marginAdjust, @NonNull View shadowView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnConversionConfirm = btnConversionConfirm;
    this.clContentView = clContentView;
    this.commonTitleView = commonTitleView;
    this.divider = divider;
    this.duitnowCbCountryInput = duitnowCbCountryInput;
    this.duitnowCbEdtRemark = duitnowCbEdtRemark;
    this.edtDuitnowCbForeignAmmount = edtDuitnowCbForeignAmmount;
    this.ftvConversionFail = ftvConversionFail;
    this.ftvCurrencyConversionRateDisplay = ftvCurrencyConversionRateDisplay;
    this.ftvDuitnowCbBelowMinAmount = ftvDuitnowCbBelowMinAmount;
    this.ftvDuitnowCbTotalAmountHint = ftvDuitnowCbTotalAmountHint;
    this.ftvDuitnowCbTotalAmountText = ftvDuitnowCbTotalAmountText;
    this.ftvLoadingAnimationText = ftvLoadingAnimationText;
    this.ftvMerchantNameValue = ftvMerchantNameValue;
    this.ftvTryAgainText = ftvTryAgainText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivLoading = ivLoading;
    this.ivMerchantIcon = ivMerchantIcon;
    this.lavTransferAnimation = lavTransferAnimation;
    this.llBelowMinAmount = llBelowMinAmount;
    this.llCurrencyConversionDisplayLayout = llCurrencyConversionDisplayLayout;
    this.llFailStateView = llFailStateView;
    this.llNormalStateView = llNormalStateView;
    this.llTryAgain = llTryAgain;
    this.marginAdjust = marginAdjust;
    this.shadowView = shadowView;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast, not a copy or a wrapper. This
   * is the view a caller adds to the screen to show the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, Android does not create
   * LayoutParams for the root element, so its layout_ attributes have no effect until it is added
   * to a container.
   */
  @NonNull
  public static ActivityScanMerchantTransferDuitnowCbBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. Otherwise parent.addView throws a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityScanMerchantTransferDuitnowCbBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach.
    // LayoutInflater would otherwise return the parent instead of the layout's own root, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.activity_scan_merchant_transfer_duitnow_cb, parent, false);
    // Attaches by hand after inflation, so the root gets LayoutParams from parent and the returned
    // binding still points at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the freshly inflated layout makes this call throw. inflate
    // never returns a partly bound instance.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, as long as rootView is the layout's
   * ConstraintLayout root and holds all 28 required ids beneath it.
   */
  @NonNull
  public static ActivityScanMerchantTransferDuitnowCbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control falls
    // through to the error report with id still holding the failing id. For example, if ivLoading
    // is absent, the first 17 views found are discarded and id equals R.id.ivLoading.
    missingId: {
      id = R.id.bottomView;
      // Searches the views beneath rootView for the id. The generic return type is inferred from
      // the local variable, so a view with this id but another class fails with a
      // ClassCastException here rather than returning null.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Lookup order decides only which id gets reported when several are missing. When all are
      // present, reordering these steps does not change the result.
      id = R.id.btn_conversion_confirm;
      TButton btnConversionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConversionConfirm == null) {
        break missingId;
      }

      id = R.id.cl_content_view;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.commonTitleView;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duitnowCbCountryInput;
      CustomEditText duitnowCbCountryInput = ViewBindings.findChildViewById(rootView, id);
      if (duitnowCbCountryInput == null) {
        break missingId;
      }

      id = R.id.duitnowCbEdtRemark;
      TngInputRound duitnowCbEdtRemark = ViewBindings.findChildViewById(rootView, id);
      if (duitnowCbEdtRemark == null) {
        break missingId;
      }

      id = R.id.edtDuitnowCbForeignAmmount;
      CustomEditText edtDuitnowCbForeignAmmount = ViewBindings.findChildViewById(rootView, id);
      if (edtDuitnowCbForeignAmmount == null) {
        break missingId;
      }

      id = R.id.ftv_conversion_fail;
      FontTextView ftvConversionFail = ViewBindings.findChildViewById(rootView, id);
      if (ftvConversionFail == null) {
        break missingId;
      }

      id = R.id.ftv_currency_conversion_rate_display;
      FontTextView ftvCurrencyConversionRateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ftvCurrencyConversionRateDisplay == null) {
        break missingId;
      }

      id = R.id.ftv_duitnow_cb_below_min_amount;
      FontTextView ftvDuitnowCbBelowMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (ftvDuitnowCbBelowMinAmount == null) {
        break missingId;
      }

      id = R.id.ftv_duitnow_cb_total_amount_hint;
      FontTextView ftvDuitnowCbTotalAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (ftvDuitnowCbTotalAmountHint == null) {
        break missingId;
      }

      id = R.id.ftv_duitnow_cb_total_amount_text;
      FontTextView ftvDuitnowCbTotalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (ftvDuitnowCbTotalAmountText == null) {
        break missingId;
      }

      id = R.id.ftv_loading_animation_text;
      FontTextView ftvLoadingAnimationText = ViewBindings.findChildViewById(rootView, id);
      if (ftvLoadingAnimationText == null) {
        break missingId;
      }

      id = R.id.ftv_merchant_name_value;
      FontTextView ftvMerchantNameValue = ViewBindings.findChildViewById(rootView, id);
      if (ftvMerchantNameValue == null) {
        break missingId;
      }

      id = R.id.ftv_try_again_text;
      FontTextView ftvTryAgainText = ViewBindings.findChildViewById(rootView, id);
      if (ftvTryAgainText == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_merchant_icon;
      ImageView ivMerchantIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantIcon == null) {
        break missingId;
      }

      id = R.id.lav_transfer_animation;
      LottieAnimationView lavTransferAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavTransferAnimation == null) {
        break missingId;
      }

      id = R.id.ll_below_min_amount;
      LinearLayout llBelowMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (llBelowMinAmount == null) {
        break missingId;
      }

      id = R.id.ll_currency_conversion_display_layout;
      LinearLayout llCurrencyConversionDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCurrencyConversionDisplayLayout == null) {
        break missingId;
      }

      id = R.id.ll_fail_state_view;
      LinearLayout llFailStateView = ViewBindings.findChildViewById(rootView, id);
      if (llFailStateView == null) {
        break missingId;
      }

      id = R.id.ll_normal_state_view;
      LinearLayout llNormalStateView = ViewBindings.findChildViewById(rootView, id);
      if (llNormalStateView == null) {
        break missingId;
      }

      id = R.id.ll_try_again;
      LinearLayout llTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (llTryAgain == null) {
        break missingId;
      }

      id = R.id.marginAdjust;
      View marginAdjust = ViewBindings.findChildViewById(rootView, id);
      if (marginAdjust == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout. The
      // arguments must follow the constructor's parameter order exactly.
      return new ActivityScanMerchantTransferDuitnowCbBinding((ConstraintLayout) rootView,
          bottomView, btnConversionConfirm, clContentView, commonTitleView, divider,
          duitnowCbCountryInput, duitnowCbEdtRemark, edtDuitnowCbForeignAmmount, ftvConversionFail,
          ftvCurrencyConversionRateDisplay, ftvDuitnowCbBelowMinAmount, ftvDuitnowCbTotalAmountHint,
          ftvDuitnowCbTotalAmountText, ftvLoadingAnimationText, ftvMerchantNameValue, ftvTryAgainText,
          guidelineEnd, guidelineStart, ivLoading, ivMerchantIcon, lavTransferAnimation,
          llBelowMinAmount, llCurrencyConversionDisplayLayout, llFailStateView, llNormalStateView,
          llTryAgain, marginAdjust, shadowView);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, for
    // example ending in id/shadowView. That makes the message point straight at the missing entry
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that catches only other exception
    // types around inflate or bind will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted in a ConstraintLayout to fourteen typed fields. These are five
 * LinearLayouts, five FontTextViews, a LottieAnimationView, an F2FPayCompositePaymentCodeView, a
 * ScrollView and a ComposeView. inflate produces the tree from the layout resource, and bind
 * resolves each child by id in field order, passing them to the private constructor in that same
 * order. If any id is absent, bind stops at the first one and throws with its resource name. There
 * is no nested binding here, so every field is a view found within the root's tree.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.api.view.F2FPayCompositePaymentCodeView;

public final class FragmentConsolidateTpaBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autoApplyVoucherContentLl;

  @NonNull
  public final LottieAnimationView autoApplyVoucherLav;

  @NonNull
  public final LinearLayout autoApplyVoucherLl;

  @NonNull
  public final FontTextView autoApplyVoucherTipsFtv;

  @NonNull
  public final FontTextView autoApplyVoucherTitleFtv;

  @NonNull
  public final LinearLayout autoApplyVoucherTitleLl;

  @NonNull
  public final LinearLayout llPaymentCode;

  /**
   * Declared with the custom view type, so bind's lookup for paymentCodeView_show must find a view
   * of that class.
   */
  @NonNull
  public final F2FPayCompositePaymentCodeView paymentCodeViewShow;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ComposeView toggleCompose;

  @NonNull
  public final FontTextView tpaPpuTips;

  @NonNull
  public final FontTextView tvTpaLimits;

  @NonNull
  public final FontTextView tvTpaText;

  @NonNull
  public final LinearLayout viewTpaLimits;

  /**
   * Parameter order matches the lookup order in bind. Swapping two arguments of the same type,
   * such as the FontTextView ones, would still compile but bind the wrong views.
   */
  private FragmentConsolidateTpaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autoApplyVoucherContentLl,
      @NonNull LottieAnimationView autoApplyVoucherLav, @NonNull LinearLayout autoApplyVoucherLl,
      @NonNull FontTextView autoApplyVoucherTipsFtv, @NonNull FontTextView autoApplyVoucherTitleFtv,
      @NonNull LinearLayout autoApplyVoucherTitleLl, @NonNull LinearLayout llPaymentCode,
      @NonNull F2FPayCompositePaymentCodeView paymentCodeViewShow, @NonNull ScrollView scrollView,
      @NonNull ComposeView toggleCompose, @NonNull FontTextView tpaPpuTips,
      @NonNull FontTextView tvTpaLimits, @NonNull FontTextView tvTpaText,
      @NonNull LinearLayout viewTpaLimits) {
    this.rootView = rootView;
    this.autoApplyVoucherContentLl = autoApplyVoucherContentLl;
    this.autoApplyVoucherLav = autoApplyVoucherLav;
    this.autoApplyVoucherLl = autoApplyVoucherLl;
    this.autoApplyVoucherTipsFtv = autoApplyVoucherTipsFtv;
    this.autoApplyVoucherTitleFtv = autoApplyVoucherTitleFtv;
    this.autoApplyVoucherTitleLl = autoApplyVoucherTitleLl;
    this.llPaymentCode = llPaymentCode;
    this.paymentCodeViewShow = paymentCodeViewShow;
    this.scrollView = scrollView;
    this.toggleCompose = toggleCompose;
    this.tpaPpuTips = tpaPpuTips;
    this.tvTpaLimits = tvTpaLimits;
    this.tvTpaText = tvTpaText;
    this.viewTpaLimits = viewTpaLimits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsolidateTpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsolidateTpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from it, while
    // the call still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_consolidate_tpa, parent, false);
    // Needs a non-null parent when true; a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsolidateTpaBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // If several ids are missing, the message names whichever comes first in this order. For
      // example, auto_apply_voucher_content_ll is named when both it and scrollView are absent.
      id = R.id.auto_apply_voucher_content_ll;
      LinearLayout autoApplyVoucherContentLl = ViewBindings.findChildViewById(rootView, id);
      if (autoApplyVoucherContentLl == null) {
        break missingId;
      }

      id = R.id.auto_apply_voucher_lav;
      LottieAnimationView autoApplyVoucherLav = ViewBindings.findChildViewById(rootView, id);
      if (autoApplyVoucherLav == null) {
        break missingId;
      }

      id = R.id.auto_apply_voucher_ll;
      LinearLayout autoApplyVoucherLl = ViewBindings.findChildViewById(rootView, id);
      if (autoApplyVoucherLl == null) {
        break missingId;
      }

      id = R.id.auto_apply_voucher_tips_ftv;
      FontTextView autoApplyVoucherTipsFtv = ViewBindings.findChildViewById(rootView, id);
      if (autoApplyVoucherTipsFtv == null) {
        break missingId;
      }

      id = R.id.auto_apply_voucher_title_ftv;
      FontTextView autoApplyVoucherTitleFtv = ViewBindings.findChildViewById(rootView, id);
      if (autoApplyVoucherTitleFtv == null) {
        break missingId;
      }

      id = R.id.auto_apply_voucher_title_ll;
      LinearLayout autoApplyVoucherTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (autoApplyVoucherTitleLl == null) {
        break missingId;
      }

      id = R.id.ll_payment_code;
      LinearLayout llPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentCode == null) {
        break missingId;
      }

      id = R.id.paymentCodeView_show;
      // The generic result is cast to F2FPayCompositePaymentCodeView on assignment, so a view of
      // another class under this id throws ClassCastException rather than breaking out.
      F2FPayCompositePaymentCodeView paymentCodeViewShow = ViewBindings.findChildViewById(rootView, id);
      if (paymentCodeViewShow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggleCompose;
      ComposeView toggleCompose = ViewBindings.findChildViewById(rootView, id);
      if (toggleCompose == null) {
        break missingId;
      }

      id = R.id.tpa_ppu_tips;
      FontTextView tpaPpuTips = ViewBindings.findChildViewById(rootView, id);
      if (tpaPpuTips == null) {
        break missingId;
      }

      id = R.id.tv_tpa_limits;
      FontTextView tvTpaLimits = ViewBindings.findChildViewById(rootView, id);
      if (tvTpaLimits == null) {
        break missingId;
      }

      id = R.id.tv_tpa_text;
      FontTextView tvTpaText = ViewBindings.findChildViewById(rootView, id);
      if (tvTpaText == null) {
        break missingId;
      }

      id = R.id.view_tpa_limits;
      // This is the last lookup; reaching the return below means all fourteen views were found.
      LinearLayout viewTpaLimits = ViewBindings.findChildViewById(rootView, id);
      if (viewTpaLimits == null) {
        break missingId;
      }

      // Casts the root itself, so a layout whose root is not a ConstraintLayout fails here even
      // though every child was found.
      return new FragmentConsolidateTpaBinding((ConstraintLayout) rootView,
          autoApplyVoucherContentLl, autoApplyVoucherLav, autoApplyVoucherLl,
          autoApplyVoucherTipsFtv, autoApplyVoucherTitleFtv, autoApplyVoucherTitleLl, llPaymentCode,
          paymentCodeViewShow, scrollView, toggleCompose, tpaPpuTips, tvTpaLimits, tvTpaText,
          viewTpaLimits);
    }
    // id still holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // Joins the fixed prefix with the resource name. For example, the message ends in
    // id/view_tpa_limits when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

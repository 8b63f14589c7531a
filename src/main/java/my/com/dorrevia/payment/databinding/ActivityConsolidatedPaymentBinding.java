/*
 * Binds the activity_consolidated_payment layout to typed fields. inflate builds the view tree and
 * passes it to bind, which finds each required child by id and wraps the view found at title_view
 * in TitleTpaViewBinding. bind builds the instance only when every view is present; a missing view
 * aborts with a NullPointerException naming its resource, so layout and fields must change
 * together. The root RelativeLayout is exposed both through getRoot() and as parentView.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.api.view.F2FPayCompositePaymentCodeView;

public final class ActivityConsolidatedPaymentBinding implements ViewBinding {
  /**
   * Same object as parentView; getRoot() returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView bottomBanner;

  @NonNull
  public final LinearLayout llPaymentCode;

  @NonNull
  public final LinearLayout llTpaTips;

  /**
   * Not looked up by id: bind casts the root itself, because findChildViewById searches only below
   * the root.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final F2FPayCompositePaymentCodeView paymentCodeViewShow;

  @NonNull
  public final Space spaceCoachMarkHighlight;

  @NonNull
  public final TitleTpaViewBinding titleView;

  @NonNull
  public final FontTextView tpaPpuTips;

  @NonNull
  public final FontTextView tvTpaLimits;

  @NonNull
  public final FontTextView tvTpaText;

  @NonNull
  public final LinearLayout viewTpaLimits;

  /**
   * Private, so bind is the only way to get an instance, and every field is set exactly once.
   */
  private ActivityConsolidatedPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bottomBanner, @NonNull LinearLayout llPaymentCode,
      @NonNull LinearLayout llTpaTips, @NonNull RelativeLayout parentView,
      @NonNull F2FPayCompositePaymentCodeView paymentCodeViewShow,
      @NonNull Space spaceCoachMarkHighlight, @NonNull TitleTpaViewBinding titleView,
      @NonNull FontTextView tpaPpuTips, @NonNull FontTextView tvTpaLimits,
      @NonNull FontTextView tvTpaText, @NonNull LinearLayout viewTpaLimits) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.llPaymentCode = llPaymentCode;
    this.llTpaTips = llTpaTips;
    this.parentView = parentView;
    this.paymentCodeViewShow = paymentCodeViewShow;
    this.spaceCoachMarkHighlight = spaceCoachMarkHighlight;
    this.titleView = titleView;
    this.tpaPpuTips = tpaPpuTips;
    this.tvTpaLimits = tvTpaLimits;
    this.tvTpaText = tvTpaText;
    this.viewTpaLimits = viewTpaLimits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsolidatedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so a non-null parent only supplies
   * layout params; the view is added afterwards and then bound.
   */
  @NonNull
  public static ActivityConsolidatedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_consolidated_payment, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsolidatedPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out skips the return and falls through to the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.bottom_banner;
      // findChildViewById infers its type from the assignment, so a view of another class under
      // this id fails with ClassCastException, not with the missing-view error.
      ComposeView bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.ll_payment_code;
      LinearLayout llPaymentCode = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentCode == null) {
        break missingId;
      }

      id = R.id.ll_tpa_tips;
      LinearLayout llTpaTips = ViewBindings.findChildViewById(rootView, id);
      if (llTpaTips == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout, and it
      // runs before the remaining lookups.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.paymentCodeView_show;
      F2FPayCompositePaymentCodeView paymentCodeViewShow = ViewBindings.findChildViewById(rootView, id);
      if (paymentCodeViewShow == null) {
        break missingId;
      }

      id = R.id.space_coach_mark_highlight;
      Space spaceCoachMarkHighlight = ViewBindings.findChildViewById(rootView, id);
      if (spaceCoachMarkHighlight == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The view is found as a plain View and handed to TitleTpaViewBinding.bind, so callers reach
      // its children through titleView.
      TitleTpaViewBinding binding_titleView = TitleTpaViewBinding.bind(titleView);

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
      LinearLayout viewTpaLimits = ViewBindings.findChildViewById(rootView, id);
      if (viewTpaLimits == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is passed twice, once as rootView and
      // once as parentView.
      return new ActivityConsolidatedPaymentBinding((RelativeLayout) rootView, bottomBanner,
          llPaymentCode, llTpaTips, parentView, paymentCodeViewShow, spaceCoachMarkHighlight,
          binding_titleView, tpaPpuTips, tvTpaLimits, tvTpaText, viewTpaLimits);
    }
    // For example, if ll_tpa_tips is absent, id holds R.id.ll_tpa_tips and the message ends with
    // its full name in package:id/ll_tpa_tips form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

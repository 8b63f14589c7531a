/*
 * Gives typed access to the views of the common_activity_pay_pending layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up twelve descendant views by id in a fixed order and hands them, with the root, to the private
 * constructor. A missing id stops bind with an exception naming it, so every public field of a
 * returned binding is set.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class CommonActivityPayPendingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the root to that type only after every
   * lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView ftvDone;

  @NonNull
  public final FontTextView ftvPaymentType;

  @NonNull
  public final FontTextView ftvPendingMoney;

  @NonNull
  public final FontTextView ftvUnit;

  @NonNull
  public final ImageView ivTpaSucceedBanner;

  /**
   * A Lottie animation view; the binding only finds it and starts or configures nothing on it.
   */
  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final RelativeLayout layoutAnimation;

  /**
   * bind only finds this list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvPayDetail;

  /**
   * Typed as plain View, so callers get only View methods unless they cast. For this field bind
   * checks that the id exists, not what class the view is.
   */
  @NonNull
  public final View viewDismissPop;

  @NonNull
  public final ConstraintLayout viewItem;

  @NonNull
  public final View viewPopup;

  @NonNull
  public final View viewToCashBackSummary;

  private CommonActivityPayPendingBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView ftvDone, @NonNull FontTextView ftvPaymentType,
      @NonNull FontTextView ftvPendingMoney, @NonNull FontTextView ftvUnit,
      @NonNull ImageView ivTpaSucceedBanner, @NonNull LottieAnimationView lavAnimation,
      @NonNull RelativeLayout layoutAnimation, @NonNull RecyclerView rvPayDetail,
      @NonNull View viewDismissPop, @NonNull ConstraintLayout viewItem, @NonNull View viewPopup,
      @NonNull View viewToCashBackSummary) {
    this.rootView = rootView;
    this.ftvDone = ftvDone;
    this.ftvPaymentType = ftvPaymentType;
    this.ftvPendingMoney = ftvPendingMoney;
    this.ftvUnit = ftvUnit;
    this.ivTpaSucceedBanner = ivTpaSucceedBanner;
    this.lavAnimation = lavAnimation;
    this.layoutAnimation = layoutAnimation;
    this.rvPayDetail = rvPayDetail;
    this.viewDismissPop = viewDismissPop;
    this.viewItem = viewItem;
    this.viewPopup = viewPopup;
    this.viewToCashBackSummary = viewToCashBackSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityPayPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityPayPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that bind always receives the layout root rather
    // than parent; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.common_activity_pay_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityPayPendingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing,
    // reaching the single throw after it.
    missingId: {
      id = R.id.ftv_done;
      FontTextView ftvDone = ViewBindings.findChildViewById(rootView, id);
      if (ftvDone == null) {
        break missingId;
      }

      id = R.id.ftv_payment_type;
      FontTextView ftvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ftvPaymentType == null) {
        break missingId;
      }

      id = R.id.ftv_pending_money;
      FontTextView ftvPendingMoney = ViewBindings.findChildViewById(rootView, id);
      if (ftvPendingMoney == null) {
        break missingId;
      }

      id = R.id.ftv_unit;
      FontTextView ftvUnit = ViewBindings.findChildViewById(rootView, id);
      if (ftvUnit == null) {
        break missingId;
      }

      id = R.id.iv_tpa_succeed_banner;
      ImageView ivTpaSucceedBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTpaSucceedBanner == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.layout_animation;
      RelativeLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      id = R.id.rv_pay_detail;
      RecyclerView rvPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPayDetail == null) {
        break missingId;
      }

      id = R.id.view_dismiss_pop;
      View viewDismissPop = ViewBindings.findChildViewById(rootView, id);
      if (viewDismissPop == null) {
        break missingId;
      }

      id = R.id.view_item;
      ConstraintLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      id = R.id.view_popup;
      View viewPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewPopup == null) {
        break missingId;
      }

      id = R.id.view_to_cash_back_summary;
      View viewToCashBackSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewToCashBackSummary == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeed; the root cast here throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new CommonActivityPayPendingBinding((RelativeLayout) rootView, ftvDone, ftvPaymentType,
          ftvPendingMoney, ftvUnit, ivTpaSucceedBanner, lavAnimation, layoutAnimation, rvPayDetail,
          viewDismissPop, viewItem, viewPopup, viewToCashBackSummary);
    }
    // Lookups run top to bottom, so only the first gap is reported. If view_item and view_popup
    // are both absent, id holds R.id.view_item and the message names view_item alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

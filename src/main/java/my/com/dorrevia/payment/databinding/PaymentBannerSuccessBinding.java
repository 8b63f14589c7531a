/*
 * Binds the views of the payment success banner layout to typed fields, including several custom
 * banner views and a ComposeView. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and hand the root to bind. bind looks up the eight children in
 * a fixed order and returns a binding only when all are found. The first absent id is named in the
 * thrown exception. PaymentCommonPaySuccessBinding also builds this binding, through bind, from
 * the view it finds under its payment_banner id.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.view.PpuBannerView;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.promo.ui.view.PaymentSuccessLoyaltyEnrollBanner;
import my.com.dorrevia.promo.ui.view.PromoCashbackCertificateBannerView;

public final class PaymentBannerSuccessBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is a different object from lytGok, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PromoCashbackCertificateBannerView cashbackBanner;

  @NonNull
  public final ComposeView composeViewBanner;

  @NonNull
  public final ImageView ivGoCredit;

  @NonNull
  public final ImageView ivPayTypeIcon;

  @NonNull
  public final PpuBannerView ivPpuBanner;

  @NonNull
  public final PaymentSuccessLoyaltyEnrollBanner loyaltyEnrollBanner;

  /**
   * A nested ConstraintLayout found by its own id, separate from the root.
   */
  @NonNull
  public final ConstraintLayout lytGok;

  @NonNull
  public final FontTextView txtGoCredit;

  private PaymentBannerSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull PromoCashbackCertificateBannerView cashbackBanner,
      @NonNull ComposeView composeViewBanner, @NonNull ImageView ivGoCredit,
      @NonNull ImageView ivPayTypeIcon, @NonNull PpuBannerView ivPpuBanner,
      @NonNull PaymentSuccessLoyaltyEnrollBanner loyaltyEnrollBanner,
      @NonNull ConstraintLayout lytGok, @NonNull FontTextView txtGoCredit) {
    this.rootView = rootView;
    this.cashbackBanner = cashbackBanner;
    this.composeViewBanner = composeViewBanner;
    this.ivGoCredit = ivGoCredit;
    this.ivPayTypeIcon = ivPayTypeIcon;
    this.ivPpuBanner = ivPpuBanner;
    this.loyaltyEnrollBanner = loyaltyEnrollBanner;
    this.lytGok = lytGok;
    this.txtGoCredit = txtGoCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBannerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBannerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_banner_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBannerSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.cashback_banner;
      // findChildViewById is generic, so the variable's type sets the result type. A view of
      // another class under this id fails with a ClassCastException at this assignment, not at the
      // null check.
      PromoCashbackCertificateBannerView cashbackBanner = ViewBindings.findChildViewById(rootView, id);
      if (cashbackBanner == null) {
        break missingId;
      }

      id = R.id.composeViewBanner;
      ComposeView composeViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (composeViewBanner == null) {
        break missingId;
      }

      id = R.id.iv_go_credit;
      ImageView ivGoCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivGoCredit == null) {
        break missingId;
      }

      id = R.id.iv_pay_type_icon;
      ImageView ivPayTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_ppu_banner;
      PpuBannerView ivPpuBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivPpuBanner == null) {
        break missingId;
      }

      // Like the other custom views here, this one must be declared under this id with this exact
      // class, or a subclass of it, for the assignment to succeed.
      id = R.id.loyalty_enroll_banner;
      PaymentSuccessLoyaltyEnrollBanner loyaltyEnrollBanner = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEnrollBanner == null) {
        break missingId;
      }

      id = R.id.lyt_gok;
      ConstraintLayout lytGok = ViewBindings.findChildViewById(rootView, id);
      if (lytGok == null) {
        break missingId;
      }

      id = R.id.txt_go_credit;
      FontTextView txtGoCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtGoCredit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. When this binding is built for the success screen,
      // the view found under payment_banner becomes this root.
      return new PaymentBannerSuccessBinding((ConstraintLayout) rootView, cashbackBanner,
          composeViewBanner, ivGoCredit, ivPayTypeIcon, ivPpuBanner, loyaltyEnrollBanner, lytGok,
          txtGoCredit);
    }
    // Turns the id left by the break into its resource name, so the message names the missing view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

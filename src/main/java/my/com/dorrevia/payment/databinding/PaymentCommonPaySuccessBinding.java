/*
 * Wraps the payment success layout in typed fields: amount and tip texts, icons, a pending banner
 * row, a RecyclerView and a nested banner binding. inflate creates the layout, optionally attaches
 * it, and passes the root to bind. bind looks up each child in field order. For the banner, it
 * also calls PaymentBannerSuccessBinding.bind, so building this binding builds that one too. A
 * missing direct child is named in a NullPointerException raised here. A missing view inside the
 * banner is raised from the nested bind instead. The returned binding holds no nulls.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

public final class PaymentCommonPaySuccessBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is a RelativeLayout only because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout catDemoLandingMainDemoContainer;

  @NonNull
  public final FontTextView ftvDone;

  @NonNull
  public final FontTextView ftvPaidTips;

  @NonNull
  public final FontTextView ftvPaymentType;

  @NonNull
  public final FontTextView ftvRatelimitPendingBannerDesc;

  @NonNull
  public final FontTextView ftvSuccessMoney;

  @NonNull
  public final FontTextView ftvUnit;

  @NonNull
  public final ImageView ivLoyaltyMultiplier;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llRatelimitPendingBanner;

  /**
   * A nested binding, not a view; the banner's views are reached through its fields, and its own
   * root is available from its getRoot.
   */
  @NonNull
  public final PaymentBannerSuccessBinding paymentBanner;

  @NonNull
  public final RecyclerView rvPayDetail;

  @NonNull
  public final FontTextView tvLoyaltyPoints;

  @NonNull
  public final FontTextView tvSuccessTips;

  private PaymentCommonPaySuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout catDemoLandingMainDemoContainer, @NonNull FontTextView ftvDone,
      @NonNull FontTextView ftvPaidTips, @NonNull FontTextView ftvPaymentType,
      @NonNull FontTextView ftvRatelimitPendingBannerDesc, @NonNull FontTextView ftvSuccessMoney,
      @NonNull FontTextView ftvUnit, @NonNull ImageView ivLoyaltyMultiplier,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout llRatelimitPendingBanner,
      @NonNull PaymentBannerSuccessBinding paymentBanner, @NonNull RecyclerView rvPayDetail,
      @NonNull FontTextView tvLoyaltyPoints, @NonNull FontTextView tvSuccessTips) {
    this.rootView = rootView;
    this.catDemoLandingMainDemoContainer = catDemoLandingMainDemoContainer;
    this.ftvDone = ftvDone;
    this.ftvPaidTips = ftvPaidTips;
    this.ftvPaymentType = ftvPaymentType;
    this.ftvRatelimitPendingBannerDesc = ftvRatelimitPendingBannerDesc;
    this.ftvSuccessMoney = ftvSuccessMoney;
    this.ftvUnit = ftvUnit;
    this.ivLoyaltyMultiplier = ivLoyaltyMultiplier;
    this.ivSuccess = ivSuccess;
    this.llRatelimitPendingBanner = llRatelimitPendingBanner;
    this.paymentBanner = paymentBanner;
    this.rvPayDetail = rvPayDetail;
    this.tvLoyaltyPoints = tvLoyaltyPoints;
    this.tvSuccessTips = tvSuccessTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCommonPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attach means the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCommonPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, which throws if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.payment_common_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCommonPaySuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. When several views are missing, only the
      // first in this order is reported.
      id = R.id.cat_demo_landing_main_demo_container;
      FrameLayout catDemoLandingMainDemoContainer = ViewBindings.findChildViewById(rootView, id);
      if (catDemoLandingMainDemoContainer == null) {
        break missingId;
      }

      id = R.id.ftv_done;
      FontTextView ftvDone = ViewBindings.findChildViewById(rootView, id);
      if (ftvDone == null) {
        break missingId;
      }

      id = R.id.ftv_paid_tips;
      FontTextView ftvPaidTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvPaidTips == null) {
        break missingId;
      }

      id = R.id.ftv_payment_type;
      FontTextView ftvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ftvPaymentType == null) {
        break missingId;
      }

      id = R.id.ftv_ratelimit_pending_banner_desc;
      FontTextView ftvRatelimitPendingBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvRatelimitPendingBannerDesc == null) {
        break missingId;
      }

      id = R.id.ftv_success_money;
      FontTextView ftvSuccessMoney = ViewBindings.findChildViewById(rootView, id);
      if (ftvSuccessMoney == null) {
        break missingId;
      }

      id = R.id.ftv_unit;
      FontTextView ftvUnit = ViewBindings.findChildViewById(rootView, id);
      if (ftvUnit == null) {
        break missingId;
      }

      id = R.id.iv_loyalty_multiplier;
      ImageView ivLoyaltyMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (ivLoyaltyMultiplier == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_ratelimit_pending_banner;
      LinearLayout llRatelimitPendingBanner = ViewBindings.findChildViewById(rootView, id);
      if (llRatelimitPendingBanner == null) {
        break missingId;
      }

      id = R.id.payment_banner;
      // The banner is fetched as a plain View, so a missing include is reported here as
      // payment_banner before any nested lookup runs.
      View paymentBanner = ViewBindings.findChildViewById(rootView, id);
      if (paymentBanner == null) {
        break missingId;
      }
      // A child missing inside the banner throws from the nested bind and names the banner's own
      // id, for example lyt_gok, not payment_banner. The banner's root must also be a
      // ConstraintLayout.
      PaymentBannerSuccessBinding binding_paymentBanner = PaymentBannerSuccessBinding.bind(paymentBanner);

      id = R.id.rv_pay_detail;
      RecyclerView rvPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPayDetail == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_points;
      FontTextView tvLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      FontTextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTips == null) {
        break missingId;
      }

      // The binding is created only after all fourteen lookups succeed. A root that is not a
      // RelativeLayout fails here with a ClassCastException.
      return new PaymentCommonPaySuccessBinding((RelativeLayout) rootView,
          catDemoLandingMainDemoContainer, ftvDone, ftvPaidTips, ftvPaymentType,
          ftvRatelimitPendingBannerDesc, ftvSuccessMoney, ftvUnit, ivLoyaltyMultiplier, ivSuccess,
          llRatelimitPendingBanner, binding_paymentBanner, rvPayDetail, tvLoyaltyPoints,
          tvSuccessTips);
    }
    // The id still holds the value set just before the failed lookup, so the name reported is the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fund_activity_reload_success layout, a ConstraintLayout root holding a TopView, a
 * BankCardView, two banner views, a NestedScrollView, a CardView, a FrameLayout admin fee slot, a
 * divider and a CommentBottomButton stored as tvDone. Both inflate overloads end in bind. bind
 * resolves the nine children in a fixed order and hands them to the private constructor, so every
 * public field of a built instance is non-null. If any lookup fails, bind stops at that view and
 * throws a NullPointerException naming its resource id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.view.PpuBannerView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.BankCardView;
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.GoPlusBannerView;
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.TopView;

public final class FundActivityReloadSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BankCardView bankCardView;

  @NonNull
  public final CardView cardBottom;

  /**
   * Only the container is bound; this class puts nothing into the slot.
   */
  @NonNull
  public final FrameLayout flAdminFeeSlot;

  @NonNull
  public final GoPlusBannerView goPlusBannerView;

  @NonNull
  public final PpuBannerView ppuBannerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TopView topView;

  @NonNull
  public final CommentBottomButton tvDone;

  @NonNull
  public final View viewTopDivider;

  /**
   * Private so that instances come only from bind, after each of the nine views has been found.
   */
  private FundActivityReloadSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull BankCardView bankCardView, @NonNull CardView cardBottom,
      @NonNull FrameLayout flAdminFeeSlot, @NonNull GoPlusBannerView goPlusBannerView,
      @NonNull PpuBannerView ppuBannerView, @NonNull NestedScrollView scrollView,
      @NonNull TopView topView, @NonNull CommentBottomButton tvDone,
      @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.bankCardView = bankCardView;
    this.cardBottom = cardBottom;
    this.flAdminFeeSlot = flAdminFeeSlot;
    this.goPlusBannerView = goPlusBannerView;
    this.ppuBannerView = ppuBannerView;
    this.scrollView = scrollView;
    this.topView = topView;
    this.tvDone = tvDone;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is neither attached nor given parent-based
   * layout params.
   */
  @NonNull
  public static FundActivityReloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_reload_success, parent, false);
    // With attachToParent true, parent must not be null; adding after inflation keeps the returned
    // binding wrapped around the layout root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReloadSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several are missing: with both
    // scroll_view and tv_done absent, the error names scroll_view, which comes first.
    missingId: {
      id = R.id.bank_card_view;
      BankCardView bankCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardView == null) {
        break missingId;
      }

      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.fl_admin_fee_slot;
      FrameLayout flAdminFeeSlot = ViewBindings.findChildViewById(rootView, id);
      if (flAdminFeeSlot == null) {
        break missingId;
      }

      id = R.id.go_plus_banner_view;
      GoPlusBannerView goPlusBannerView = ViewBindings.findChildViewById(rootView, id);
      if (goPlusBannerView == null) {
        break missingId;
      }

      id = R.id.ppu_banner_view;
      PpuBannerView ppuBannerView = ViewBindings.findChildViewById(rootView, id);
      if (ppuBannerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_done;
      CommentBottomButton tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView is cast to ConstraintLayout here,
      // and the cast throws if the layout root is another type.
      return new FundActivityReloadSuccessBinding((ConstraintLayout) rootView, bankCardView,
          cardBottom, flAdminFeeSlot, goPlusBannerView, ppuBannerView, scrollView, topView, tvDone,
          viewTopDivider);
    }
    // After a break, id still holds the failing lookup's id, and getResourceName turns it into its
    // package:id/entry name; getResourceName itself throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

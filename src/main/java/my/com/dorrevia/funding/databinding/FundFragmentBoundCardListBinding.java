/*
 * Binds the views of the fund_fragment_bound_card_list layout, rooted at a ConstraintLayout, to
 * typed public fields. The inflate overloads build the tree from that layout and pass the root to
 * bind, which looks up eight child ids in a fixed order and stops at the first one it cannot find.
 * An instance exists only after all eight are found, and it holds no state beyond those views.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadAmountView;
import my.com.dorrevia.funding.reload.view.TntReloadBanner;

/**
 * Built only through bind; the private constructor leaves no other way to get an instance with a
 * null view.
 */
public final class FundFragmentBoundCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnAddMoneyNext;

  @NonNull
  public final ConstraintLayout clTopCardBanner;

  @NonNull
  public final CardView fundCdSelectAmountReload;

  @NonNull
  public final ImageView ivTopBannerCardIcon;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rcCardList;

  @NonNull
  public final ReloadAmountView reloadAmountView;

  @NonNull
  public final TntReloadBanner tntReloadBanner;

  @NonNull
  public final FontTextView tvTopBannerCardDesc;

  /**
   * Assigns the found views in the same order bind looked them up, without checking them again.
   */
  private FundFragmentBoundCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnAddMoneyNext, @NonNull ConstraintLayout clTopCardBanner,
      @NonNull CardView fundCdSelectAmountReload, @NonNull ImageView ivTopBannerCardIcon,
      @NonNull RecyclerView rcCardList, @NonNull ReloadAmountView reloadAmountView,
      @NonNull TntReloadBanner tntReloadBanner, @NonNull FontTextView tvTopBannerCardDesc) {
    this.rootView = rootView;
    this.btnAddMoneyNext = btnAddMoneyNext;
    this.clTopCardBanner = clTopCardBanner;
    this.fundCdSelectAmountReload = fundCdSelectAmountReload;
    this.ivTopBannerCardIcon = ivTopBannerCardIcon;
    this.rcCardList = rcCardList;
    this.reloadAmountView = reloadAmountView;
    this.tntReloadBanner = tntReloadBanner;
    this.tvTopBannerCardDesc = tvTopBannerCardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentBoundCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no layout params are taken from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentBoundCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but never attached by the
    // inflater; attachment happens only through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fund_fragment_bound_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child still throws with the root left inside parent.
    return bind(root);
  }

  @NonNull
  public static FundFragmentBoundCardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup breaks out here, skipping construction and leaving id set to that
    // view's id.
    missingId: {
      id = R.id.btn_add_money_next;
      TButton btnAddMoneyNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoneyNext == null) {
        break missingId;
      }

      id = R.id.cl_top_card_banner;
      ConstraintLayout clTopCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (clTopCardBanner == null) {
        break missingId;
      }

      // For example, with btn_add_money_next and cl_top_card_banner present but this id missing,
      // the thrown message names fund_cd_select_amount_reload.
      id = R.id.fund_cd_select_amount_reload;
      CardView fundCdSelectAmountReload = ViewBindings.findChildViewById(rootView, id);
      if (fundCdSelectAmountReload == null) {
        break missingId;
      }

      id = R.id.iv_top_banner_card_icon;
      ImageView ivTopBannerCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerCardIcon == null) {
        break missingId;
      }

      id = R.id.rc_card_list;
      RecyclerView rcCardList = ViewBindings.findChildViewById(rootView, id);
      if (rcCardList == null) {
        break missingId;
      }

      id = R.id.reload_amount_view;
      ReloadAmountView reloadAmountView = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmountView == null) {
        break missingId;
      }

      id = R.id.tnt_reload_banner;
      TntReloadBanner tntReloadBanner = ViewBindings.findChildViewById(rootView, id);
      if (tntReloadBanner == null) {
        break missingId;
      }

      id = R.id.tv_top_banner_card_desc;
      FontTextView tvTopBannerCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBannerCardDesc == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's ConstraintLayout root, otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new FundFragmentBoundCardListBinding((ConstraintLayout) rootView, btnAddMoneyNext,
          clTopCardBanner, fundCdSelectAmountReload, ivTopBannerCardIcon, rcCardList,
          reloadAmountView, tntReloadBanner, tvTopBannerCardDesc);
    }
    // Resolves the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted at a ConstraintLayout and exposes eighteen descendants: eleven
 * FontTextViews, three ImageViews, two CommentBottomButtons and two nested ConstraintLayouts.
 * inflate creates the view tree and hands its root to bind. bind resolves every child by id in a
 * fixed order and either returns a binding with all fields non-null or throws on the first id it
 * cannot find. The fields are final and public, so callers read the views directly and the set of
 * views never changes after bind.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundLayoutReceiveMoneyPacketUnpackedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnViewDetails;

  /**
   * A nested group inside the root. Its own contents, such as goldBannerClose and goldBannerCta,
   * are still looked up from rootView rather than from this group, because the lookup searches the
   * whole subtree.
   */
  @NonNull
  public final ConstraintLayout goldBanner;

  @NonNull
  public final ImageView goldBannerClose;

  @NonNull
  public final CommentBottomButton goldBannerCta;

  @NonNull
  public final FontTextView goldBannerRate;

  @NonNull
  public final FontTextView goldBannerSubTitle;

  @NonNull
  public final FontTextView goldBannerTitle;

  @NonNull
  public final ImageView goldCta;

  @NonNull
  public final ConstraintLayout goldCtaLayout;

  @NonNull
  public final ImageView ivPacketBg;

  @NonNull
  public final FontTextView moneyPackageAmount;

  @NonNull
  public final FontTextView moneyPackageCyy;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvBestWish;

  @NonNull
  public final FontTextView tvCcy;

  @NonNull
  public final FontTextView tvClose;

  @NonNull
  public final FontTextView tvFrom;

  @NonNull
  public final FontTextView tvSenderName;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private FundLayoutReceiveMoneyPacketUnpackedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnViewDetails, @NonNull ConstraintLayout goldBanner,
      @NonNull ImageView goldBannerClose, @NonNull CommentBottomButton goldBannerCta,
      @NonNull FontTextView goldBannerRate, @NonNull FontTextView goldBannerSubTitle,
      @NonNull FontTextView goldBannerTitle, @NonNull ImageView goldCta,
      @NonNull ConstraintLayout goldCtaLayout, @NonNull ImageView ivPacketBg,
      @NonNull FontTextView moneyPackageAmount, @NonNull FontTextView moneyPackageCyy,
      @NonNull FontTextView tvAmount, @NonNull FontTextView tvBestWish, @NonNull FontTextView tvCcy,
      @NonNull FontTextView tvClose, @NonNull FontTextView tvFrom,
      @NonNull FontTextView tvSenderName) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.goldBanner = goldBanner;
    this.goldBannerClose = goldBannerClose;
    this.goldBannerCta = goldBannerCta;
    this.goldBannerRate = goldBannerRate;
    this.goldBannerSubTitle = goldBannerSubTitle;
    this.goldBannerTitle = goldBannerTitle;
    this.goldCta = goldCta;
    this.goldCtaLayout = goldCtaLayout;
    this.ivPacketBg = ivPacketBg;
    this.moneyPackageAmount = moneyPackageAmount;
    this.moneyPackageCyy = moneyPackageCyy;
    this.tvAmount = tvAmount;
    this.tvBestWish = tvBestWish;
    this.tvCcy = tvCcy;
    this.tvClose = tvClose;
    this.tvFrom = tvFrom;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutReceiveMoneyPacketUnpackedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the tree without a parent. The returned getRoot() is not attached anywhere until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutReceiveMoneyPacketUnpackedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false still lets the inflater build the root's layout params from parent,
    // while the decision to attach is left to the flag below.
    View root = inflater.inflate(R.layout.fund_layout_receive_money_packet_unpacked, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws, so callers that pass
      // true must also pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutReceiveMoneyPacketUnpackedBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // The order of the checks decides which id is reported when several views are missing. If both
    // btn_view_details and tv_close are absent, the first check breaks out with id set to
    // btn_view_details, and that name appears in the error.
    missingId: {
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries this id, which is what triggers the break.
      id = R.id.btn_view_details;
      CommentBottomButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.goldBanner;
      ConstraintLayout goldBanner = ViewBindings.findChildViewById(rootView, id);
      if (goldBanner == null) {
        break missingId;
      }

      id = R.id.goldBannerClose;
      ImageView goldBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (goldBannerClose == null) {
        break missingId;
      }

      id = R.id.goldBannerCta;
      CommentBottomButton goldBannerCta = ViewBindings.findChildViewById(rootView, id);
      if (goldBannerCta == null) {
        break missingId;
      }

      id = R.id.goldBannerRate;
      FontTextView goldBannerRate = ViewBindings.findChildViewById(rootView, id);
      if (goldBannerRate == null) {
        break missingId;
      }

      id = R.id.goldBannerSubTitle;
      FontTextView goldBannerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (goldBannerSubTitle == null) {
        break missingId;
      }

      id = R.id.goldBannerTitle;
      FontTextView goldBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (goldBannerTitle == null) {
        break missingId;
      }

      id = R.id.goldCta;
      ImageView goldCta = ViewBindings.findChildViewById(rootView, id);
      if (goldCta == null) {
        break missingId;
      }

      id = R.id.goldCtaLayout;
      ConstraintLayout goldCtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (goldCtaLayout == null) {
        break missingId;
      }

      id = R.id.iv_packet_bg;
      ImageView ivPacketBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPacketBg == null) {
        break missingId;
      }

      id = R.id.moneyPackageAmount;
      FontTextView moneyPackageAmount = ViewBindings.findChildViewById(rootView, id);
      if (moneyPackageAmount == null) {
        break missingId;
      }

      id = R.id.moneyPackageCyy;
      FontTextView moneyPackageCyy = ViewBindings.findChildViewById(rootView, id);
      if (moneyPackageCyy == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_best_wish;
      FontTextView tvBestWish = ViewBindings.findChildViewById(rootView, id);
      if (tvBestWish == null) {
        break missingId;
      }

      id = R.id.tv_ccy;
      FontTextView tvCcy = ViewBindings.findChildViewById(rootView, id);
      if (tvCcy == null) {
        break missingId;
      }

      id = R.id.tv_close;
      FontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_from;
      FontTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      FontTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups succeeded. The root must be a ConstraintLayout,
      // otherwise this cast throws ClassCastException instead of the missing-view error.
      return new FundLayoutReceiveMoneyPacketUnpackedBinding((ConstraintLayout) rootView,
          btnViewDetails, goldBanner, goldBannerClose, goldBannerCta, goldBannerRate,
          goldBannerSubTitle, goldBannerTitle, goldCta, goldCtaLayout, ivPacketBg, moneyPackageAmount,
          moneyPackageCyy, tvAmount, tvBestWish, tvCcy, tvClose, tvFrom, tvSenderName);
    }
    // Resolves the id left by the last assignment before the break into its package:type/entry
    // name, for example my.com.dorrevia.funding:id/tv_close when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

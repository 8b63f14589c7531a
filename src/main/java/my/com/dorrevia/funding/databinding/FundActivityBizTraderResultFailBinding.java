/*
 * Binds the fund_activity_biz_trader_result_fail layout: a root ConstraintLayout plus six required
 * children. inflate builds the tree and passes it to bind, which checks each child in order and
 * throws on the first absent one. One id is taken from the ewallet library's R class rather than
 * this module's, so that view must also be present in this layout.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.UpgradeView;

import my.com.dorrevia.funding.R;

public final class FundActivityBizTraderResultFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnClose;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Its id comes from my.com.dorrevia.ewallet.library.ui.R, not this module's R, as bind's lookup
   * shows.
   */
  @NonNull
  public final UpgradeView upgradeView;

  private FundActivityBizTraderResultFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnClose, @NonNull NestedScrollView content, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle,
      @NonNull UpgradeView upgradeView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.upgradeView = upgradeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityBizTraderResultFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityBizTraderResultFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the inflated view; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fund_activity_biz_trader_result_fail, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityBizTraderResultFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The same id names as the pending screen are safe here, because the search is confined to
    // this root's subtree.
    missingId: {
      id = R.id.btn_close;
      TButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up with the library module's id; if the layout uses a different id for this view,
      // bind breaks out here and reports upgrade_view.
      id = my.com.dorrevia.ewallet.library.ui.R.id.upgrade_view;
      UpgradeView upgradeView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeView == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; otherwise a ClassCastException
      // follows successful lookups.
      return new FundActivityBizTraderResultFailBinding((ConstraintLayout) rootView, btnClose,
          content, ivIcon, tvSubtitle, tvTitle, upgradeView);
    }
    // Reached only via a break; e.g. a missing tv_title yields a message ending in id/tv_title,
    // and upgrade_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

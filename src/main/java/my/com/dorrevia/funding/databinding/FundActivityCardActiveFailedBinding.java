/*
 * Gives typed, final references to the four required views of the fund_activity_card_active_failed
 * layout: three FontTextViews and one ImageView. The inflate overloads build the tree from that
 * layout and pass its root to bind. bind finds each view by id and returns a holder only when all
 * four exist; otherwise it throws a NullPointerException that names the first missing id.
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

import my.com.dorrevia.funding.R;

public final class FundActivityCardActiveFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvCardClose;

  @NonNull
  public final FontTextView ftvCardTips;

  @NonNull
  public final FontTextView ftvCardTitle;

  @NonNull
  public final ImageView ivBg;

  private FundActivityCardActiveFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvCardClose, @NonNull FontTextView ftvCardTips,
      @NonNull FontTextView ftvCardTitle, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ftvCardClose = ftvCardClose;
    this.ftvCardTips = ftvCardTips;
    this.ftvCardTitle = ftvCardTitle;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCardActiveFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardActiveFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params here; attaching is left to the addView step,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fund_activity_card_active_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCardActiveFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so when ftv_card_close and later views are missing the message names
      // ftv_card_close.
      id = R.id.ftv_card_close;
      FontTextView ftvCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardClose == null) {
        break missingId;
      }

      id = R.id.ftv_card_tips;
      FontTextView ftvCardTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardTips == null) {
        break missingId;
      }

      id = R.id.ftv_card_title;
      FontTextView ftvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardTitle == null) {
        break missingId;
      }

      // The iv_bg id is resolved only within this root, so its use in other layouts does not
      // interfere.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Every lookup passed; the root must still be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FundActivityCardActiveFailedBinding((ConstraintLayout) rootView, ftvCardClose,
          ftvCardTips, ftvCardTitle, ivBg);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

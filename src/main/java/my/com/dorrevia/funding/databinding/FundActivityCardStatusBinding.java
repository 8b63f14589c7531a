/*
 * Binds the five required views of the card status layout, a ConstraintLayout root holding four
 * text views and a background image, to typed fields. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks every id in a fixed order, throws on the first absent one,
 * and otherwise builds the immutable holder through the private constructor. attachToParent set to
 * true requires a non-null parent.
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

public final class FundActivityCardStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvCardAgain;

  @NonNull
  public final FontTextView ftvCardClose;

  @NonNull
  public final FontTextView ftvCardTips;

  @NonNull
  public final FontTextView ftvCardTitle;

  @NonNull
  public final ImageView ivBg;

  /**
   * Arguments are matched by position, and four of them are FontTextView, so the order here must
   * match the call in bind exactly.
   */
  private FundActivityCardStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvCardAgain, @NonNull FontTextView ftvCardClose,
      @NonNull FontTextView ftvCardTips, @NonNull FontTextView ftvCardTitle,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ftvCardAgain = ftvCardAgain;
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
  public static FundActivityCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_card_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCardStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // If several ids are absent, only the first in this sequence is reported. For example, with
      // both ftv_card_close and iv_bg missing, the message names ftv_card_close.
      id = R.id.ftv_card_again;
      FontTextView ftvCardAgain = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardAgain == null) {
        break missingId;
      }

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

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // five children were found.
      return new FundActivityCardStatusBinding((ConstraintLayout) rootView, ftvCardAgain,
          ftvCardClose, ftvCardTips, ftvCardTitle, ivBg);
    }
    // getResourceName yields the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated user_profile_right_text_layout tree and exposes its eleven child views as
 * typed, non-null fields, so callers avoid repeated lookups. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up every child by resource id and builds the
 * instance only when all of them are present. A missing child aborts with a NullPointerException
 * naming that id, and a root that is not a ConstraintLayout fails the cast.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

/** ViewBinding for user_profile_right_text_layout. */
public final class UserProfileRightTextLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Barrier barrieLeft;

  @NonNull public final Barrier barrieRight;

  @NonNull public final ImageView ivCompleteCheck;

  @NonNull public final ImageView ivIcon;

  /**
   * Declared as a plain View, so any view type under this id is accepted.
   */
  @NonNull public final View ivRedDot;

  @NonNull public final ImageView ivRightArrow;

  @NonNull public final ProgressBar progressBarRight;

  @NonNull public final RelativeLayout rlCornerMark;

  @NonNull public final FontTextView tvCornerMark;

  @NonNull public final FontTextView tvRightText;

  @NonNull public final FontTextView tvTitle;

  private UserProfileRightTextLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieLeft,
      @NonNull Barrier barrieRight,
      @NonNull ImageView ivCompleteCheck,
      @NonNull ImageView ivIcon,
      @NonNull View ivRedDot,
      @NonNull ImageView ivRightArrow,
      @NonNull ProgressBar progressBarRight,
      @NonNull RelativeLayout rlCornerMark,
      @NonNull FontTextView tvCornerMark,
      @NonNull FontTextView tvRightText,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.barrieLeft = barrieLeft;
    this.barrieRight = barrieRight;
    this.ivCompleteCheck = ivCompleteCheck;
    this.ivIcon = ivIcon;
    this.ivRedDot = ivRedDot;
    this.ivRightArrow = ivRightArrow;
    this.progressBarRight = progressBarRight;
    this.rlCornerMark = rlCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileRightTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileRightTextLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot forced false, so the inflater still builds layout
    // parameters that fit the parent type. If attachToRoot were true, inflate would return the
    // parent and bind would search the wrong view. Attachment, when requested, happens on the next
    // step instead.
    View root = inflater.inflate(R.layout.user_profile_right_text_layout, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileRightTextLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path. Only a complete set of views reaches the return.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported.
      id = R.id.barrieLeft;
      Barrier barrieLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrieLeft == null) {
        break missingId;
      }

      id = R.id.barrieRight;
      Barrier barrieRight = ViewBindings.findChildViewById(rootView, id);
      if (barrieRight == null) {
        break missingId;
      }

      id = R.id.iv_complete_check;
      ImageView ivCompleteCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.progressBarRight;
      ProgressBar progressBarRight = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRight == null) {
        break missingId;
      }

      id = R.id.rlCornerMark;
      RelativeLayout rlCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (rlCornerMark == null) {
        break missingId;
      }

      id = R.id.tvCornerMark;
      FontTextView tvCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerMark == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      FontTextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new UserProfileRightTextLayoutBinding((ConstraintLayout) rootView, barrieLeft,
          barrieRight, ivCompleteCheck, ivIcon, ivRedDot, ivRightArrow, progressBarRight,
          rlCornerMark, tvCornerMark, tvRightText, tvTitle);
    }
    // Turns the numeric id into its package:type/entry resource name, for example one ending in
    // id/tvTitle, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

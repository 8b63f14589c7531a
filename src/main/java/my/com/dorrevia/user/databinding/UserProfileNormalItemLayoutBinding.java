/*
 * Gives typed access to the views of the user_profile_normal_item_layout layout, built the same
 * way as UserProfileLayoutBinding. inflate creates the tree and calls bind, which looks up all
 * eight required ids under a ConstraintLayout root and casts each one before the private
 * constructor stores them. A missing id stops bind with a NullPointerException naming the first
 * absent id in lookup order, so no instance holds a null field.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserProfileNormalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view found under R.id.barrie to Barrier, so the layout element with that id
   * must be of that class.
   */
  @NonNull
  public final Barrier barrie;

  @NonNull
  public final ImageView ivCompleteCheck;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Looked up under R.id.ivRedDot, not the R.id.iv_red_dot used by UserProfileLayoutBinding, so
   * the two layouts use different id names for fields with the same name.
   */
  @NonNull
  public final View ivRedDot;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlCornerMark;

  @NonNull
  public final FontTextView tvCornerMark;

  @NonNull
  public final FontTextView tvTitle;

  private UserProfileNormalItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrie, @NonNull ImageView ivCompleteCheck, @NonNull ImageView ivIcon,
      @NonNull View ivRedDot, @NonNull ImageView ivRightArrow,
      @NonNull RelativeLayout rlCornerMark, @NonNull FontTextView tvCornerMark,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.barrie = barrie;
    this.ivCompleteCheck = ivCompleteCheck;
    this.ivIcon = ivIcon;
    this.ivRedDot = ivRedDot;
    this.ivRightArrow = ivRightArrow;
    this.rlCornerMark = rlCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root. Adding it to parent is done by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_profile_normal_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileNormalItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id always holds the id being looked up, so a break after a null result hands that id to
    // getResourceName below. For example, with tvCornerMark absent, the first six checks pass, id
    // becomes R.id.tvCornerMark, and the message names it.
    missingId: {
      id = R.id.barrie;
      Barrier barrie = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrie == null) {
        break missingId;
      }

      id = R.id.iv_complete_check;
      ImageView ivCompleteCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rlCornerMark;
      RelativeLayout rlCornerMark = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCornerMark == null) {
        break missingId;
      }

      id = R.id.tvCornerMark;
      FontTextView tvCornerMark = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCornerMark == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all eight views found. The cast of the root fails with a
      // ClassCastException if the caller passed a view that is not a ConstraintLayout.
      return new UserProfileNormalItemLayoutBinding((ConstraintLayout) rootView, barrie,
          ivCompleteCheck, ivIcon, ivRedDot, ivRightArrow, rlCornerMark, tvCornerMark, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to the five required views of the fund_activity_card_active_place
 * layout: three FontTextViews and two ImageViews under a ConstraintLayout root. The inflate
 * overloads create the tree from that layout and hand its root to bind. bind resolves each view by
 * id and constructs the holder only when all five are found; the first missing id ends bind with a
 * NullPointerException that names it.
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

public final class FundActivityCardActivePlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvCardActiveNow;

  @NonNull
  public final FontTextView ftvCardActiveTips;

  @NonNull
  public final FontTextView ftvCardActiveTitle;

  @NonNull
  public final ImageView ivActiveBg;

  @NonNull
  public final ImageView ivBack;

  private FundActivityCardActivePlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvCardActiveNow, @NonNull FontTextView ftvCardActiveTips,
      @NonNull FontTextView ftvCardActiveTitle, @NonNull ImageView ivActiveBg,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.ftvCardActiveNow = ftvCardActiveNow;
    this.ftvCardActiveTips = ftvCardActiveTips;
    this.ftvCardActiveTitle = ftvCardActiveTitle;
    this.ivActiveBg = ivActiveBg;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCardActivePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the inflated root gets no container layout params, and the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardActivePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root itself; addView below attaches it
    // when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fund_activity_card_active_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCardActivePlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // On a null result the break skips every later lookup, so only this first absent id is
      // reported and no holder is built.
      id = R.id.ftv_card_active_now;
      FontTextView ftvCardActiveNow = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardActiveNow == null) {
        break missingId;
      }

      id = R.id.ftv_card_active_tips;
      FontTextView ftvCardActiveTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardActiveTips == null) {
        break missingId;
      }

      id = R.id.ftv_card_active_title;
      FontTextView ftvCardActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardActiveTitle == null) {
        break missingId;
      }

      id = R.id.iv_active_bg;
      ImageView ivActiveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // All five views exist; the root given to bind must also be a ConstraintLayout, or this cast
      // throws.
      return new FundActivityCardActivePlaceBinding((ConstraintLayout) rootView, ftvCardActiveNow,
          ftvCardActiveTips, ftvCardActiveTitle, ivActiveBg, ivBack);
    }
    // getResourceName turns the id left by the break into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

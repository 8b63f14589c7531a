/*
 * Holds typed references to the views of the layout_visacard_deal_of_the_month_banner layout. The
 * inflate overloads create the view tree and pass its root to bind. bind finds five required
 * children: a ComposeView badge, two text views and two images. It wraps them with the
 * ConstraintLayout root in an immutable holder. Any child that is absent makes bind throw a
 * NullPointerException naming its id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class LayoutVisacardDealOfTheMonthBannerBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout and returned from getRoot; a root of another
   * type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view below is non-null and final, assigned once from the matching lookup in bind.
   */
  @NonNull
  public final ComposeView cvBadge;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivVisualDealOfTheMonth;

  /**
   * Only bind calls this constructor, and only after all five lookups have succeeded.
   */
  private LayoutVisacardDealOfTheMonthBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvBadge, @NonNull FontTextView ftvContent,
      @NonNull FontTextView ftvTitle, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivVisualDealOfTheMonth) {
    this.rootView = rootView;
    this.cvBadge = cvBadge;
    this.ftvContent = ftvContent;
    this.ftvTitle = ftvTitle;
    this.ivArrowRight = ivArrowRight;
    this.ivVisualDealOfTheMonth = ivVisualDealOfTheMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisacardDealOfTheMonthBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes get no layout params from
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisacardDealOfTheMonthBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the manual addView below attaches it and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_visacard_deal_of_the_month_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisacardDealOfTheMonthBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order and each one sets id first; with cv_badge and iv_arrow_right both
    // missing, the break on cv_badge means only cv_badge is reported.
    missingId: {
      id = R.id.cv_badge;
      ComposeView cvBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvBadge == null) {
        break missingId;
      }

      id = R.id.ftv_content;
      FontTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvContent == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_visual_deal_of_the_month;
      ImageView ivVisualDealOfTheMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivVisualDealOfTheMonth == null) {
        break missingId;
      }

      // Every lookup passed, so the holder is built from non-null views.
      return new LayoutVisacardDealOfTheMonthBannerBinding((ConstraintLayout) rootView, cvBadge,
          ftvContent, ftvTitle, ivArrowRight, ivVisualDealOfTheMonth);
    }
    // Turns the failing int id into its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the layout_visacard_fx_banner layout. It has the same
 * structure as the deal banner binding, plus a ftv_indicative_hint text view, for six required
 * children. The inflate overloads produce a root and bind resolves each child by id, then stores
 * them with the ConstraintLayout root. Any absent id makes bind throw a NullPointerException with
 * that id's resource name.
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

public final class LayoutVisacardFxBannerBinding implements ViewBinding {
  /**
   * The root passed to bind after a cast to ConstraintLayout; the same object that getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and non-null, filled once from bind's lookups.
   */
  @NonNull
  public final ComposeView cvBadge;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvIndicativeHint;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivVisualFxBanner;

  /**
   * Private; bind calls it only once all six children have been found.
   */
  private LayoutVisacardFxBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvBadge, @NonNull FontTextView ftvContent,
      @NonNull FontTextView ftvIndicativeHint, @NonNull FontTextView ftvTitle,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivVisualFxBanner) {
    this.rootView = rootView;
    this.cvBadge = cvBadge;
    this.ftvContent = ftvContent;
    this.ftvIndicativeHint = ftvIndicativeHint;
    this.ftvTitle = ftvTitle;
    this.ivArrowRight = ivArrowRight;
    this.ivVisualFxBanner = ivVisualFxBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisacardFxBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so nothing is attached and no
    // parent layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisacardFxBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching; addView below attaches
    // instead, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_visacard_fx_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns bind's result for the new root, so a missing child throws here even when the root
    // was just added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutVisacardFxBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each step stores id before its lookup so that, when the block exits early, id names the
    // failing child; ftv_indicative_hint is checked before ftv_title, so the hint is reported
    // first if both are missing.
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

      id = R.id.ftv_indicative_hint;
      FontTextView ftvIndicativeHint = ViewBindings.findChildViewById(rootView, id);
      if (ftvIndicativeHint == null) {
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

      id = R.id.iv_visual_fx_banner;
      ImageView ivVisualFxBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVisualFxBanner == null) {
        break missingId;
      }

      return new LayoutVisacardFxBannerBinding((ConstraintLayout) rootView, cvBadge, ftvContent,
          ftvIndicativeHint, ftvTitle, ivArrowRight, ivVisualFxBanner);
    }
    // Runs only after a break and resolves the failing int id into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fund_activity_visa_cross_gok layout, rooted at a ConstraintLayout, to typed references
 * for nine descendant views, including three ImageViews looked up in the order 1, 2, 3. inflate
 * builds the tree from the layout resource and hands it to bind; bind alone is enough for a tree
 * inflated some other way. bind either returns a binding with all nine fields non-null or throws
 * naming the first missing view, so callers never null-check the fields.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundActivityVisaCrossGokBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the
   * interface's View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FontTextView ftvFinancing;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFinacing;

  @NonNull
  public final ImageView ivGuideToGok1;

  @NonNull
  public final ImageView ivGuideToGok2;

  @NonNull
  public final ImageView ivGuideToGok3;

  @NonNull
  public final TButton tbToGok;

  /**
   * Reached only from bind, after all nine lookups have succeeded. It stores the references and
   * does no further checking.
   */
  private FundActivityVisaCrossGokBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull FontTextView ftvFinancing,
      @NonNull FontTextView ftvTitle, @NonNull ImageView ivClose, @NonNull ImageView ivFinacing,
      @NonNull ImageView ivGuideToGok1, @NonNull ImageView ivGuideToGok2,
      @NonNull ImageView ivGuideToGok3, @NonNull TButton tbToGok) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ftvFinancing = ftvFinancing;
    this.ftvTitle = ftvTitle;
    this.ivClose = ivClose;
    this.ivFinacing = ivFinacing;
    this.ivGuideToGok1 = ivGuideToGok1;
    this.ivGuideToGok2 = ivGuideToGok2;
    this.ivGuideToGok3 = ivGuideToGok3;
    this.tbToGok = tbToGok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityVisaCrossGokBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment. The caller is responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityVisaCrossGokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root rather than parent. When
    // attachToParent is true, the root is then added as parent's last child, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fund_activity_visa_cross_gok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityVisaCrossGokBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the ID that failed, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ftv_financing;
      FontTextView ftvFinancing = ViewBindings.findChildViewById(rootView, id);
      if (ftvFinancing == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_finacing;
      ImageView ivFinacing = ViewBindings.findChildViewById(rootView, id);
      if (ivFinacing == null) {
        break missingId;
      }

      // The three guide images have separate IDs, and each one is required. If only the second
      // were removed from the layout, bind would fail at the next check.
      id = R.id.iv_guide_to_gok1;
      ImageView ivGuideToGok1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideToGok1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_to_gok2;
      ImageView ivGuideToGok2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideToGok2 == null) {
        break missingId;
      }

      id = R.id.iv_guide_to_gok3;
      ImageView ivGuideToGok3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideToGok3 == null) {
        break missingId;
      }

      id = R.id.tb_to_gok;
      TButton tbToGok = ViewBindings.findChildViewById(rootView, id);
      if (tbToGok == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new FundActivityVisaCrossGokBinding((ConstraintLayout) rootView, flTitle, ftvFinancing,
          ftvTitle, ivClose, ivFinacing, ivGuideToGok1, ivGuideToGok2, ivGuideToGok3, tbToGok);
    }
    // Reports the first missing child by resource name, for example
    // "my.com.dorrevia.funding:id/tb_to_gok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

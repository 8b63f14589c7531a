/*
 * Binds the common_item_pay_success_detail layout to four public view fields under a
 * ConstraintLayout root: two FontTextViews, an ImageView and a LinearLayout. Inflating and binding
 * share one path. bind resolves ftv_content, ftv_title, iv_content and lyt_content in that order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class CommonItemPaySuccessDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout lytContent;

  private CommonItemPaySuccessDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvContent, @NonNull FontTextView ftvTitle,
      @NonNull ImageView ivContent, @NonNull LinearLayout lytContent) {
    this.rootView = rootView;
    this.ftvContent = ftvContent;
    this.ftvTitle = ftvTitle;
    this.ivContent = ivContent;
    this.lytContent = lytContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemPaySuccessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemPaySuccessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters suited to that
    // parent without adding it yet. attachToParent true with no parent makes addView throw.
    View root = inflater.inflate(R.layout.common_item_pay_success_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemPaySuccessDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Breaking out of this block skips the return and falls into the exception, so a partly found
    // set of views never produces a binding.
    missingId: {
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

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all four children are
      // present.
      return new CommonItemPaySuccessDetailBinding((ConstraintLayout) rootView, ftvContent,
          ftvTitle, ivContent, lytContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the funding_item_head_limit_tips layout to typed fields: a ConstraintLayout with two text
 * views and an image. The inflate overloads create the root detached, attach it only when asked,
 * and then hand it to bind. bind looks up the three children in a fixed order and throws a
 * NullPointerException naming the first missing ID.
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

public final class FundingItemHeadLimitTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvLimitTipsContent;

  @NonNull
  public final FontTextView ftvLimitTipsTitle;

  @NonNull
  public final ImageView ivStart;

  private FundingItemHeadLimitTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvLimitTipsContent, @NonNull FontTextView ftvLimitTipsTitle,
      @NonNull ImageView ivStart) {
    this.rootView = rootView;
    this.ftvLimitTipsContent = ftvLimitTipsContent;
    this.ftvLimitTipsTitle = ftvLimitTipsTitle;
    this.ivStart = ivStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingItemHeadLimitTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundingItemHeadLimitTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater were told to attach, it would return parent rather than the new root.
    // Attaching separately keeps root as the view that bind receives and that getRoot later
    // returns.
    View root = inflater.inflate(R.layout.funding_item_head_limit_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundingItemHeadLimitTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ftv_limit_tips_content;
      FontTextView ftvLimitTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitTipsContent == null) {
        break missingId;
      }

      id = R.id.ftv_limit_tips_title;
      FontTextView ftvLimitTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitTipsTitle == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; for any other root type it
      // throws ClassCastException here, after all three lookups have succeeded.
      return new FundingItemHeadLimitTipsBinding((ConstraintLayout) rootView, ftvLimitTipsContent,
          ftvLimitTipsTitle, ivStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

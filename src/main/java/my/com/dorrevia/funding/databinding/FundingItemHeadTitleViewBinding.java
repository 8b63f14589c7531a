/*
 * Binds the funding_item_head_title_view layout to three typed fields, two FontTextView children
 * and a Space, under a ConstraintLayout root. inflate creates the tree, attaches it to parent only
 * when asked, and hands the root to bind. bind resolves each child by ID in declaration order. It
 * either builds the instance or throws with the resource name of the first view it could not find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundingItemHeadTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvFavouriteTitle;

  @NonNull
  public final FontTextView ftvViewAll;

  @NonNull
  public final Space titleSpace;

  private FundingItemHeadTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvFavouriteTitle, @NonNull FontTextView ftvViewAll,
      @NonNull Space titleSpace) {
    this.rootView = rootView;
    this.ftvFavouriteTitle = ftvFavouriteTitle;
    this.ftvViewAll = ftvViewAll;
    this.titleSpace = titleSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingItemHeadTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundingItemHeadTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return parent instead of the new root, so attaching is
    // done separately to keep root as what bind receives.
    View root = inflater.inflate(R.layout.funding_item_head_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundingItemHeadTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ftv_view_all is absent, the first lookup succeeds, the second breaks out with id
    // set to R.id.ftv_view_all, and title_space is never searched.
    missingId: {
      id = R.id.ftv_favourite_title;
      FontTextView ftvFavouriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvFavouriteTitle == null) {
        break missingId;
      }

      id = R.id.ftv_view_all;
      FontTextView ftvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (ftvViewAll == null) {
        break missingId;
      }

      id = R.id.title_space;
      Space titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      return new FundingItemHeadTitleViewBinding((ConstraintLayout) rootView, ftvFavouriteTitle,
          ftvViewAll, titleSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

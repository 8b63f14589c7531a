/*
 * Binds the home_activity_all_services layout: a ConstraintLayout root holding a CommonTitleView
 * and a RecyclerView. inflate builds the tree and hands the root to bind. bind looks up the title
 * first and the list second, then returns the binding or throws a NullPointerException naming
 * whichever ID it reached first without a match. getRoot returns the same ConstraintLayout that
 * bind cast.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.home.R;

public final class HomeActivityAllServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commontitleview;

  @NonNull
  public final RecyclerView rv;

  private HomeActivityAllServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commontitleview, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.commontitleview = commontitleview;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityAllServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static HomeActivityAllServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind expects, rather than
    // parent.
    View root = inflater.inflate(R.layout.home_activity_all_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityAllServicesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If the title is missing, the list is never searched, and the
    // message names commontitleview.
    missingId: {
      id = R.id.commontitleview;
      CommonTitleView commontitleview = ViewBindings.findChildViewById(rootView, id);
      if (commontitleview == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeActivityAllServicesBinding((ConstraintLayout) rootView, commontitleview, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

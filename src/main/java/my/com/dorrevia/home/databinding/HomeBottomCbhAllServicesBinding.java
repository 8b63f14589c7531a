/*
 * Binds the home_bottom_cbh_all_services layout: a ConstraintLayout root with a RecyclerView for
 * services and a FontTextView title. inflate creates the tree unattached, optionally adds it to
 * parent, and passes the root to bind. bind finds services_rv and then title_tv, returning the
 * binding when both exist. If either is absent, it throws a NullPointerException with the resource
 * name of the first missing ID.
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

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class HomeBottomCbhAllServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView servicesRv;

  @NonNull
  public final FontTextView titleTv;

  private HomeBottomCbhAllServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView servicesRv, @NonNull FontTextView titleTv) {
    this.rootView = rootView;
    this.servicesRv = servicesRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomCbhAllServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static HomeBottomCbhAllServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.home_bottom_cbh_all_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomCbhAllServicesBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for the error: if both views are missing, only services_rv is reported,
    // because the first break ends the search.
    missingId: {
      id = R.id.services_rv;
      RecyclerView servicesRv = ViewBindings.findChildViewById(rootView, id);
      if (servicesRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeBottomCbhAllServicesBinding((ConstraintLayout) rootView, servicesRv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

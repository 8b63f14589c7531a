/*
 * Binds the user_activity_select_country layout, whose root is a LinearLayout, to a
 * CommonTitleView and a RecyclerView found by id. inflate ends in bind; if either id is absent,
 * bind throws NullPointerException naming it and no instance is made.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

public final class UserActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView commontitleview;

  @NonNull
  public final RecyclerView recycleviewCountry;

  private UserActivitySelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView commontitleview, @NonNull RecyclerView recycleviewCountry) {
    this.rootView = rootView;
    this.commontitleview = commontitleview;
    this.recycleviewCountry = recycleviewCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container layout params; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is the separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySelectCountryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // If commontitleview is missing, id keeps R.id.commontitleview, recycleview_country is never
    // searched, and the message names commontitleview.
    missingId: {
      id = R.id.commontitleview;
      CommonTitleView commontitleview = ViewBindings.findChildViewById(rootView, id);
      if (commontitleview == null) {
        break missingId;
      }

      id = R.id.recycleview_country;
      RecyclerView recycleviewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewCountry == null) {
        break missingId;
      }

      return new UserActivitySelectCountryBinding((LinearLayout) rootView, commontitleview,
          recycleviewCountry);
    }
    // getResourceName gives the readable name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

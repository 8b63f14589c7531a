/*
 * Binds the user_profile_banner_simple layout, a ConstraintLayout root with two FontTextViews,
 * tvTitle and tvRightText. inflate builds the tree and passes its root to bind, which returns both
 * views or throws naming the first id it could not find.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserProfileBannerSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvRightText;

  @NonNull
  public final FontTextView tvTitle;

  private UserProfileBannerSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvRightText, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBannerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBannerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.user_profile_banner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBannerSimpleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // tvRightText is checked before tvTitle. When both are absent, id is R.id.tvRightText at the
    // break, so the error names only that one.
    missingId: {
      id = R.id.tvRightText;
      FontTextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once both children are found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new UserProfileBannerSimpleBinding((ConstraintLayout) rootView, tvRightText, tvTitle);
    }
    // The numeric id is turned into its full resource name so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fund_activity_gift_select_contact_activity layout to its fragment container and title
 * view. inflate inflates the layout and calls bind, which looks up fragment_container and then
 * title_view by ID. If either is missing, bind throws a NullPointerException naming that ID.
 * Otherwise it wraps both views and the LinearLayout root in an instance whose fields are final.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityGiftSelectContactActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FragmentContainerView is held only as a view reference; this class adds no fragments to
   * it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CommonTitleView titleView;

  private FundActivityGiftSelectContactActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityGiftSelectContactActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityGiftSelectContactActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached separately by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_activity_gift_select_contact_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityGiftSelectContactActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found. With both views missing, only fragment_container is reported.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FundActivityGiftSelectContactActivityBinding((LinearLayout) rootView,
          fragmentContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the 3DS verification layout to typed fields. inflate builds the tree from
 * activity_base_3ds_verify and passes it to bind, which looks up the title view and web view
 * container by id and wraps them with the root. A missing child makes bind throw
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails the cast.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.verify3ds.view.WebViewContainer;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

public final class ActivityBase3dsVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final WebViewContainer webViewContainer;

  private ActivityBase3dsVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull WebViewContainer webViewContainer) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBase3dsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBase3dsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_3ds_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBase3dsVerifyBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so after a break it names the missing view: with
    // web_view_container absent, the message ends in that resource's name.
    int id;
    missingId: {
      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      WebViewContainer webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityBase3dsVerifyBinding((ConstraintLayout) rootView, titleView,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

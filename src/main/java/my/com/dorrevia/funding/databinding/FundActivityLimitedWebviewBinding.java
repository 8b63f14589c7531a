/*
 * Binds the fund_activity_limited_webview layout to its title bar, held as a plain View, and its
 * WebViewContainer. inflate inflates the layout and delegates to bind, which finds title_bar and
 * then web_view_container by ID. bind throws a NullPointerException naming the first one it cannot
 * find, and otherwise returns an instance over the ConstraintLayout root.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.verify3ds.view.WebViewContainer;
import my.com.dorrevia.funding.R;

public final class FundActivityLimitedWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers needing a specific title type must cast it themselves.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final WebViewContainer webViewContainer;

  private FundActivityLimitedWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View titleBar, @NonNull WebViewContainer webViewContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityLimitedWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityLimitedWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only through addView below. So
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fund_activity_limited_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityLimitedWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      WebViewContainer webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast throws a ClassCastException if the given root is not
      // a ConstraintLayout.
      return new FundActivityLimitedWebviewBinding((ConstraintLayout) rootView, titleBar,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

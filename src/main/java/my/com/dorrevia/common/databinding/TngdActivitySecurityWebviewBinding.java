/*
 * Holds references to the views of tngd_activity_security_webview: a ConstraintLayout root with a
 * ComposeView, a ProgressBar, a SecurityWebviewTitle and a RelativeLayout meant to host the web
 * content. Either inflate method builds the tree and passes it to bind. bind takes the root itself
 * as activityMain and then looks up the four children by id in a fixed order. It returns the
 * binding only if all four are found, and otherwise throws an exception naming the first missing
 * id.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;
import my.com.dorrevia.webView.security.SecurityWebviewTitle;

public final class TngdActivitySecurityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; it is kept as its own field because bind takes it from the root
   * rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SecurityWebviewTitle titleView;

  @NonNull
  public final RelativeLayout webViewContainer;

  private TngdActivitySecurityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ComposeView composeView,
      @NonNull ProgressBar progressBar, @NonNull SecurityWebviewTitle titleView,
      @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TngdActivitySecurityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TngdActivitySecurityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; if attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tngd_activity_security_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TngdActivitySecurityWebviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // Lookups go compose_view, progress_bar, titleView, webViewContainer; the first one missing
      // ends the search and is the one named in the exception.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      SecurityWebviewTitle titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as activityMain, so both
      // fields point to the same ConstraintLayout.
      return new TngdActivitySecurityWebviewBinding((ConstraintLayout) rootView, activityMain,
          composeView, progressBar, titleView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to the views of tngd_activity_webview: a ConstraintLayout root with a
 * ProgressBar, a WebViewTitle and a RelativeLayout container for the web content. Either inflate
 * method builds the tree and hands it to bind. bind uses the root itself as activityMain and looks
 * up the three children by id, creating the binding only when all are present. Otherwise it throws
 * an exception naming the first missing id.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.title.WebViewTitle;

public final class TngdActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root in bind rather than looked up as a child.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebViewTitle titleView;

  @NonNull
  public final RelativeLayout webViewContainer;

  private TngdActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ProgressBar progressBar,
      @NonNull WebViewTitle titleView, @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.activityMain = activityMain;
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
  public static TngdActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() to a hierarchy and the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TngdActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; attaching is done by addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tngd_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TngdActivityWebviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Casting before the lookups means a root of any other type fails with ClassCastException
      // before a missing child could be reported.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // Lookups run progress_bar, titleView, webViewContainer; if both progress_bar and titleView
      // were absent, only progress_bar would be named.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      WebViewTitle titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // rootView and activityMain receive the same root, so getRoot() and activityMain return one
      // view.
      return new TngdActivityWebviewBinding((ConstraintLayout) rootView, activityMain, progressBar,
          titleView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

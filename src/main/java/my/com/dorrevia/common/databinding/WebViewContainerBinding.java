/*
 * Binds the web_view_container layout, whose views are placed directly into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's children to that parent,
 * then binds the parent. bind finds five children in order and throws a NullPointerException
 * naming the first ID that is absent.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;

public final class WebViewContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGoLeft;

  @NonNull
  public final ImageView ivGoRight;

  @NonNull
  public final LinearLayoutCompat llBottomBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private WebViewContainerBinding(@NonNull View rootView, @NonNull ImageView ivGoLeft,
      @NonNull ImageView ivGoRight, @NonNull LinearLayoutCompat llBottomBar,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivGoLeft = ivGoLeft;
    this.ivGoRight = ivGoRight;
    this.llBottomBar = llBottomBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated children need a container, and that container
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the inflated children to parent.
    inflater.inflate(R.layout.web_view_container, parent);
    // Binds the parent, so getRoot returns the caller's own ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static WebViewContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Same short-circuit as the other bindings: the first null lookup breaks out with id naming
    // the missing view.
    missingId: {
      id = R.id.iv_go_left;
      ImageView ivGoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGoLeft == null) {
        break missingId;
      }

      id = R.id.iv_go_right;
      ImageView ivGoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGoRight == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayoutCompat llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewContainerBinding(rootView, ivGoLeft, ivGoRight, llBottomBar, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

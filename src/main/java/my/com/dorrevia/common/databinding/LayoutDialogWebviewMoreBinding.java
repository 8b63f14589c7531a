/*
 * Binds layout_dialog_webview_more, a FrameLayout root holding a RecyclerView and a drag
 * background view. bind reuses the root as clContainer and resolves the other two by id. It throws
 * a NullPointerException naming the first one that is absent.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;

public final class LayoutDialogWebviewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout clContainer;

  @NonNull
  public final RecyclerView rcvMore;

  @NonNull
  public final View viewDragBg;

  private LayoutDialogWebviewMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clContainer, @NonNull RecyclerView rcvMore, @NonNull View viewDragBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.rcvMore = rcvMore;
    this.viewDragBg = viewDragBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWebviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWebviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_webview_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWebviewMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens for the root, and id is not yet assigned here. This compiles because
      // every break below follows an assignment of id.
      FrameLayout clContainer = (FrameLayout) rootView;

      id = R.id.rcv_more;
      RecyclerView rcvMore = ViewBindings.findChildViewById(rootView, id);
      if (rcvMore == null) {
        break missingId;
      }

      id = R.id.view_drag_bg;
      // When rcv_more was found but this view is absent, the error message names view_drag_bg.
      View viewDragBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDragBg == null) {
        break missingId;
      }

      return new LayoutDialogWebviewMoreBinding((FrameLayout) rootView, clContainer, rcvMore,
          viewDragBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

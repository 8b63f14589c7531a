/*
 * Holds typed references to a dialog layout rooted in a ConstraintLayout that contains a
 * ComposeView, a RecyclerView, a title text and a plain View. inflate creates the tree and
 * delegates to bind, and bind resolves the four children in a fixed order before calling the
 * private constructor. The list's adapter and the Compose content are not set here; the binding
 * only exposes the views.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundDialogDuitnowReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView notificationToast;

  @NonNull
  public final RecyclerView rvBank;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Typed as plain View, so any view class under view_drag_bg satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View viewDragBg;

  private FundDialogDuitnowReloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView notificationToast, @NonNull RecyclerView rvBank,
      @NonNull FontTextView tvTitle, @NonNull View viewDragBg) {
    this.rootView = rootView;
    this.notificationToast = notificationToast;
    this.rvBank = rvBank;
    this.tvTitle = tvTitle;
    this.viewDragBg = viewDragBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogDuitnowReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogDuitnowReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_duitnow_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogDuitnowReloadBinding bind(@NonNull View rootView) {
    int id;
    // Suppose the layout has notificationToast but lacks rv_bank. The first check passes, id
    // becomes R.id.rv_bank and the second lookup returns null. The break then skips the
    // constructor, so the exception names rv_bank, and tv_title and view_drag_bg are never looked
    // up.
    missingId: {
      id = R.id.notificationToast;
      ComposeView notificationToast = ViewBindings.findChildViewById(rootView, id);
      if (notificationToast == null) {
        break missingId;
      }

      id = R.id.rv_bank;
      RecyclerView rvBank = ViewBindings.findChildViewById(rootView, id);
      if (rvBank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_drag_bg;
      View viewDragBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDragBg == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A tree with another root type throws
      // ClassCastException here, but only after all four children were found.
      return new FundDialogDuitnowReloadBinding((ConstraintLayout) rootView, notificationToast,
          rvBank, tvTitle, viewDragBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

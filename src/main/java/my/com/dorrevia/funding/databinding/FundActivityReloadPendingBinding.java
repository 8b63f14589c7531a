/*
 * Binds the fund_activity_reload_pending layout, a ConstraintLayout root holding a TopView and a
 * CommentBottomButton, to typed fields. inflate creates the tree and hands its root to bind, which
 * looks up both children and throws naming whichever is absent first, so top_view is reported
 * before tv_done when both are missing.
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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.TopView;

public final class FundActivityReloadPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopView topView;

  @NonNull
  public final CommentBottomButton tvDone;

  private FundActivityReloadPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopView topView, @NonNull CommentBottomButton tvDone) {
    this.rootView = rootView;
    this.topView = topView;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReloadPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReloadPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_reload_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReloadPendingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_done;
      CommentBottomButton tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; getRoot returns it with that
      // type.
      return new FundActivityReloadPendingBinding((ConstraintLayout) rootView, topView, tvDone);
    }
    // Example: a root that has top_view but lacks tv_done falls through the second break, so the
    // exception names tv_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the commom_compose_bottomsheet layout, a LinearLayout root holding a
 * ComposeView. bind searches only for the compose_view child; if it is absent bind throws naming
 * that ID, otherwise it builds the binding.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;

public final class CommomComposeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout lprBottomService;

  private CommomComposeBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull LinearLayout lprBottomService) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.lprBottomService = lprBottomService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching the root to the caller.
   */
  @NonNull
  public static CommomComposeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommomComposeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commom_compose_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommomComposeBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // lprBottomService is the root itself cast to LinearLayout, not a search result, since
      // findChildViewById looks only below rootView. It and getRoot() therefore return the same
      // object.
      LinearLayout lprBottomService = (LinearLayout) rootView;

      return new CommomComposeBottomsheetBinding((LinearLayout) rootView, composeView,
          lprBottomService);
    }
    // Reached only when compose_view is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

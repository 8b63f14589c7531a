/*
 * Binds the fragment_home_consolidate_bottomsheet layout, whose FrameLayout root holds one
 * ComposeView found under the compose_view id. Both inflate overloads end in bind, which looks
 * that view up once and keeps it in a final field. Callers then reach it directly instead of
 * searching the tree again.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.payment.R;

public final class FragmentHomeConsolidateBottomsheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentHomeConsolidateBottomsheetBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed to FrameLayout, so callers can use the root as that type without
    // a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeConsolidateBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeConsolidateBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root, and passing parent
    // still gives it layout params of the parent's type; attaching is done by hand below, so
    // attachToParent true with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.fragment_home_consolidate_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConsolidateBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.compose_view;
      // The search runs over rootView's descendants; a null result means the layout has no
      // compose_view child.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentHomeConsolidateBottomsheetBinding((FrameLayout) rootView, composeView);
    }
    // Reached only through the break, so id still holds the id of the lookup that failed, and
    // getResourceName renders it in the form package:id/compose_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home_bottom_service_compose_menu layout, a LinearLayout root holding a ComposeView.
 * bind looks up only the ComposeView by ID. The second public field is the root itself, so
 * parkingHomeBottomService and getRoot refer to the same object. A missing ComposeView makes bind
 * throw a NullPointerException naming compose_view.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.home.R;

public final class HomeBottomServiceComposeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout parkingHomeBottomService;

  private HomeBottomServiceComposeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull LinearLayout parkingHomeBottomService) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.parkingHomeBottomService = parkingHomeBottomService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomServiceComposeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomServiceComposeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root that bind casts. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_bottom_service_compose_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomServiceComposeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID checked, so it is the only name the exception can report.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, since findChildViewById searches below rootView and
      // would not return the root. Changing the root type of the layout makes this cast throw
      // ClassCastException.
      LinearLayout parkingHomeBottomService = (LinearLayout) rootView;

      return new HomeBottomServiceComposeMenuBinding((LinearLayout) rootView, composeView,
          parkingHomeBottomService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

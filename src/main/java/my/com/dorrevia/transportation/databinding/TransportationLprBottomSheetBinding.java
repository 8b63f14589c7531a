/*
 * Wraps the inflated transportation_lpr_bottom_sheet layout, whose root is a LinearLayout, in
 * typed fields. inflate builds the view tree and hands it to bind. bind looks up the one required
 * ComposeView child and throws a NullPointerException naming its resource if that child is absent.
 * The root itself is exposed both through getRoot and as lprBottomService.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.transportation.R;

public final class TransportationLprBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout lprBottomService;

  private TransportationLprBottomSheetBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static TransportationLprBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root is taken by cast
      // instead. lprBottomService and rootView are the same object, and a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout lprBottomService = (LinearLayout) rootView;

      return new TransportationLprBottomSheetBinding((LinearLayout) rootView, composeView,
          lprBottomService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransportationLprBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLprBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_lpr_bottom_sheet, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException; the
    // one-argument inflate passes false and never reaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

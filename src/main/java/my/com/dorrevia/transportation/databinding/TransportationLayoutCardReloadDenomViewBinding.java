/*
 * Binds the card reload denomination layout, whose root must be a LinearLayout holding one
 * required TransportationDenomView. Both inflate methods inflate the layout and hand the result to
 * bind, which looks up that single id and either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.transportation.R;
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomView;

public final class TransportationLayoutCardReloadDenomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the custom denomination view found under the root; it is never null once bind has
   * returned.
   */
  @NonNull
  public final TransportationDenomView tdvDenomInput;

  private TransportationLayoutCardReloadDenomViewBinding(@NonNull LinearLayout rootView,
      @NonNull TransportationDenomView tdvDenomInput) {
    this.rootView = rootView;
    this.tdvDenomInput = tdvDenomInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutCardReloadDenomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLayoutCardReloadDenomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_layout_card_reload_denom_view, parent, false);
    // A true attachToParent with a null parent fails on addView, so a parent must be given
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationLayoutCardReloadDenomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tdv_denom_input;
      TransportationDenomView tdvDenomInput = ViewBindings.findChildViewById(rootView, id);
      if (tdvDenomInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new TransportationLayoutCardReloadDenomViewBinding((LinearLayout) rootView,
          tdvDenomInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

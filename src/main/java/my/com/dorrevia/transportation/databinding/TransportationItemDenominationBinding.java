/*
 * Wraps the denomination item layout, whose only bound child is one selection view. Inflating
 * builds the layout and attaches it to a parent only if asked, and bind then finds that child by
 * id. If the child is absent, bind throws with the id's resource name, so every instance holds a
 * non-null selectionDeno.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.selection.ItemSelection;

import my.com.dorrevia.transportation.R;

public final class TransportationItemDenominationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSelection selectionDeno;

  private TransportationItemDenominationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSelection selectionDeno) {
    this.rootView = rootView;
    this.selectionDeno = selectionDeno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemDenominationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemDenominationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the item root; attaching, if asked, happens on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(R.layout.transportation_item_denomination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemDenominationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path after the block can report which id was missing.
      id = R.id.selection_deno;
      ItemSelection selectionDeno = ViewBindings.findChildViewById(rootView, id);
      if (selectionDeno == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TransportationItemDenominationBinding((ConstraintLayout) rootView,
          selectionDeno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

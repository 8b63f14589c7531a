/*
 * Wraps the how-to layout's views in one object whose fields are typed and never null. Both
 * inflate overloads build the layout from resources and pass its root to bind. bind looks up each
 * required child by id in alphabetical order and throws at the first one it cannot find, so a
 * caller gets either a binding with every field set or no binding at all. The root is cast into
 * its own field, and the included section gets a binding of its own.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityRfidFuelHowToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: the layout's root is this view, so bind casts the root
   * instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout activityRfidFuelHowto;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final NestedScrollView content;

  /**
   * Built from the view found under layout_how_to, so the included section's children are reached
   * through this nested object, not through fields here.
   */
  @NonNull
  public final TransportationLayoutRfidFuelHowToBinding layoutHowTo;

  private TransportationActivityRfidFuelHowToBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRfidFuelHowto, @NonNull CommonTitleView commonTitleView,
      @NonNull NestedScrollView content, @NonNull TransportationLayoutRfidFuelHowToBinding layoutHowTo) {
    this.rootView = rootView;
    this.activityRfidFuelHowto = activityRfidFuelHowto;
    this.commonTitleView = commonTitleView;
    this.content = content;
    this.layoutHowTo = layoutHowTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityRfidFuelHowToBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Throws ClassCastException if the root given is not a ConstraintLayout; no id is checked
      // for the root.
      ConstraintLayout activityRfidFuelHowto = (ConstraintLayout) rootView;

      id = R.id.common_title_view;
      // findChildViewById takes its return type from the assignment, so a view with this id but
      // another class fails here with ClassCastException rather than breaking out.
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_how_to;
      View layoutHowTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHowTo == null) {
        break missingId;
      }
      TransportationLayoutRfidFuelHowToBinding binding_layoutHowTo = TransportationLayoutRfidFuelHowToBinding.bind(layoutHowTo);

      return new TransportationActivityRfidFuelHowToBinding((ConstraintLayout) rootView,
          activityRfidFuelHowto, commonTitleView, content, binding_layoutHowTo);
    }
    // getResourceName returns the full name, such as package:id/content, so the message names the
    // first view in lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransportationActivityRfidFuelHowToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidFuelHowToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view;
    // addView then attaches it only when asked, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_fuel_how_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Gives typed, non-null access to the nine required views of the status layout, including a nested
 * binding for the embedded how-to section. bind looks up the ids in alphabetical order and wraps
 * the layout_how_to view in the how-to binding as soon as it is found. It throws naming the first
 * id that is absent. Both inflate overloads end in bind, so a binding either has every field set
 * or is never returned, and getRoot exposes the root ConstraintLayout.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationActivityRfidFuelManageStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnViewStatus;

  /**
   * Here the denomination container is a LinearLayout, while the manage form's binding holds a
   * ViewStub under the same id name, so code that handles both screens must treat the two fields
   * as different types.
   */
  @NonNull
  public final LinearLayout containerDenomination;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView ivPending;

  /**
   * Reuses the how-to binding class that the how-to screen also embeds, so both screens expose
   * that section's children through one type.
   */
  @NonNull
  public final TransportationLayoutRfidFuelHowToBinding layoutHowTo;

  @NonNull
  public final FontTextView tvDenominationLabel;

  @NonNull
  public final FontTextView tvDenominationValue;

  @NonNull
  public final FontTextView tvMessage;

  private TransportationActivityRfidFuelManageStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnViewStatus, @NonNull LinearLayout containerDenomination,
      @NonNull NestedScrollView content, @NonNull ConstraintLayout footer,
      @NonNull ImageView ivPending, @NonNull TransportationLayoutRfidFuelHowToBinding layoutHowTo,
      @NonNull FontTextView tvDenominationLabel, @NonNull FontTextView tvDenominationValue,
      @NonNull FontTextView tvMessage) {
    this.rootView = rootView;
    this.btnViewStatus = btnViewStatus;
    this.containerDenomination = containerDenomination;
    this.content = content;
    this.footer = footer;
    this.ivPending = ivPending;
    this.layoutHowTo = layoutHowTo;
    this.tvDenominationLabel = tvDenominationLabel;
    this.tvDenominationValue = tvDenominationValue;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No field here refers to the root itself; rootView is only searched and is cast to
   * ConstraintLayout at the return, which throws if the root is of another type.
   */
  @NonNull
  public static TransportationActivityRfidFuelManageStatusBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btn_view_status;
      TButton btnViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStatus == null) {
        break missingId;
      }

      id = R.id.container_denomination;
      LinearLayout containerDenomination = ViewBindings.findChildViewById(rootView, id);
      if (containerDenomination == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_pending;
      ImageView ivPending = ViewBindings.findChildViewById(rootView, id);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.layout_how_to;
      View layoutHowTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHowTo == null) {
        break missingId;
      }
      // This nested bind runs before the last three lookups, so anything it throws is raised
      // before tv_denomination_label, tv_denomination_value and tv_message are checked.
      TransportationLayoutRfidFuelHowToBinding binding_layoutHowTo = TransportationLayoutRfidFuelHowToBinding.bind(layoutHowTo);

      id = R.id.tv_denomination_label;
      FontTextView tvDenominationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDenominationLabel == null) {
        break missingId;
      }

      id = R.id.tv_denomination_value;
      FontTextView tvDenominationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDenominationValue == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new TransportationActivityRfidFuelManageStatusBinding((ConstraintLayout) rootView,
          btnViewStatus, containerDenomination, content, footer, ivPending, binding_layoutHowTo,
          tvDenominationLabel, tvDenominationValue, tvMessage);
    }
    // id holds the last id tried. For example, if the first six lookups succeed and
    // tv_denomination_label is null, id is left at that value and the message ends with
    // package:id/tv_denomination_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransportationActivityRfidFuelManageStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidFuelManageStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below through addView, which
    // needs a parent that is not null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_fuel_manage_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

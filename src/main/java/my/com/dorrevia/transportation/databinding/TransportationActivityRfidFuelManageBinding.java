/*
 * Gathers the fourteen required views of the manage form layout into typed fields that are never
 * null, so callers do not search the hierarchy themselves. bind checks each child id once, in
 * alphabetical order, and throws naming the first one that is absent. It casts the root only after
 * every lookup succeeds. The inflate overloads create the layout from resources and always finish
 * in bind, and getRoot hands back the root ConstraintLayout for use as the screen's content.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityRfidFuelManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing and only sets positions for other views; it is
   * kept as a field so code can reach it, for example to change which views it follows.
   */
  @NonNull
  public final Barrier barrierSpaceDivider;

  @NonNull
  public final TButton btnUpdate;

  @NonNull
  public final Check checkboxCustomerConsent;

  @NonNull
  public final CommonTitleView commonTitleView;

  /**
   * Holds the ViewStub as it was found at bind time. Once the stub inflates it is removed from the
   * hierarchy, so the inflated content has to be taken from what the stub's inflate returns, not
   * from this field.
   */
  @NonNull
  public final ViewStub containerDenomination;

  @NonNull
  public final ConstraintLayout containerLoyalty;

  @NonNull
  public final NestedScrollView content;

  /**
   * Declared as a plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TNGDInput inputLoyalty;

  @NonNull
  public final FontTextView tvLoyaltyLabel;

  @NonNull
  public final FontTextView tvLoyaltyNote;

  @NonNull
  public final FontTextView tvLoyaltySublabel;

  @NonNull
  public final FontTextView tvWarning;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the order of
   * the parameters must match the argument list in bind.
   */
  private TransportationActivityRfidFuelManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSpaceDivider, @NonNull TButton btnUpdate,
      @NonNull Check checkboxCustomerConsent, @NonNull CommonTitleView commonTitleView,
      @NonNull ViewStub containerDenomination, @NonNull ConstraintLayout containerLoyalty,
      @NonNull NestedScrollView content, @NonNull View divider, @NonNull ConstraintLayout footer,
      @NonNull TNGDInput inputLoyalty, @NonNull FontTextView tvLoyaltyLabel,
      @NonNull FontTextView tvLoyaltyNote, @NonNull FontTextView tvLoyaltySublabel,
      @NonNull FontTextView tvWarning) {
    this.rootView = rootView;
    this.barrierSpaceDivider = barrierSpaceDivider;
    this.btnUpdate = btnUpdate;
    this.checkboxCustomerConsent = checkboxCustomerConsent;
    this.commonTitleView = commonTitleView;
    this.containerDenomination = containerDenomination;
    this.containerLoyalty = containerLoyalty;
    this.content = content;
    this.divider = divider;
    this.footer = footer;
    this.inputLoyalty = inputLoyalty;
    this.tvLoyaltyLabel = tvLoyaltyLabel;
    this.tvLoyaltyNote = tvLoyaltyNote;
    this.tvLoyaltySublabel = tvLoyaltySublabel;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only at the return. A root of another type with all
   * fourteen children present therefore fails with ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public static TransportationActivityRfidFuelManageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.barrier_space_divider;
      // The generic lookup takes its type from this assignment; a view with this id but of another
      // class throws ClassCastException here instead of being reported as missing.
      Barrier barrierSpaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (barrierSpaceDivider == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.checkbox_customer_consent;
      Check checkboxCustomerConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCustomerConsent == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_denomination;
      ViewStub containerDenomination = ViewBindings.findChildViewById(rootView, id);
      if (containerDenomination == null) {
        break missingId;
      }

      id = R.id.container_loyalty;
      ConstraintLayout containerLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (containerLoyalty == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.input_loyalty;
      TNGDInput inputLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (inputLoyalty == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_label;
      FontTextView tvLoyaltyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyLabel == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_note;
      FontTextView tvLoyaltyNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyNote == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_sublabel;
      FontTextView tvLoyaltySublabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltySublabel == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      FontTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new TransportationActivityRfidFuelManageBinding((ConstraintLayout) rootView,
          barrierSpaceDivider, btnUpdate, checkboxCustomerConsent, commonTitleView,
          containerDenomination, containerLoyalty, content, divider, footer, inputLoyalty,
          tvLoyaltyLabel, tvLoyaltyNote, tvLoyaltySublabel, tvWarning);
    }
    // Worked case: if both btn_update and tv_warning are absent, the lookups stop at btn_update,
    // so id still holds that value and the message ends with a full name of the form
    // package:id/btn_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransportationActivityRfidFuelManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidFuelManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied below through addView, so bind always
    // receives the inflated root itself; a true flag needs a parent that is not null.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_fuel_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Gives typed access to a dialog layout whose root is a LinearLayout holding a text input, a title
 * and two text actions. Both inflate overloads end in bind, which looks up the input and three
 * text views by id and reuses the root itself as one more field before calling the private
 * constructor. Any absent child stops binding with an exception naming its id.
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

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.transportation.R;

public final class TransportationItemCardDetailEditNameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TNGDInput inputEditName;

  /**
   * Same object as rootView and getRoot(): bind assigns the cast root here instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout transportationEditNameDialog;

  @NonNull
  public final FontTextView tvEditNameCancel;

  @NonNull
  public final FontTextView tvEditNameSave;

  @NonNull
  public final FontTextView tvEditNameTitle;

  private TransportationItemCardDetailEditNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TNGDInput inputEditName, @NonNull LinearLayout transportationEditNameDialog,
      @NonNull FontTextView tvEditNameCancel, @NonNull FontTextView tvEditNameSave,
      @NonNull FontTextView tvEditNameTitle) {
    this.rootView = rootView;
    this.inputEditName = inputEditName;
    this.transportationEditNameDialog = transportationEditNameDialog;
    this.tvEditNameCancel = tvEditNameCancel;
    this.tvEditNameSave = tvEditNameSave;
    this.tvEditNameTitle = tvEditNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemCardDetailEditNameDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemCardDetailEditNameDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.transportation_item_card_detail_edit_name_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemCardDetailEditNameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_edit_name;
      TNGDInput inputEditName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditName == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, and the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout transportationEditNameDialog = (LinearLayout) rootView;

      // The text views are checked after the input, so a layout missing both input_edit_name and
      // tv_edit_name_save reports only input_edit_name.
      id = R.id.tv_edit_name_cancel;
      FontTextView tvEditNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNameCancel == null) {
        break missingId;
      }

      id = R.id.tv_edit_name_save;
      FontTextView tvEditNameSave = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNameSave == null) {
        break missingId;
      }

      id = R.id.tv_edit_name_title;
      FontTextView tvEditNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNameTitle == null) {
        break missingId;
      }

      return new TransportationItemCardDetailEditNameDialogBinding((LinearLayout) rootView,
          inputEditName, transportationEditNameDialog, tvEditNameCancel, tvEditNameSave,
          tvEditNameTitle);
    }
    // Runs only after a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

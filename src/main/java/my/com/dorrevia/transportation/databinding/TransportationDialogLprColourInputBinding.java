/*
 * Binds the LPR colour input dialog layout: a done button, a TNGDInput field, a title text and a
 * divider-like plain view become typed final fields. inflate builds the tree and hands the root to
 * bind. bind resolves the four children by id in turn and throws a NullPointerException naming the
 * first missing id. getRoot returns the ConstraintLayout root.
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

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.transportation.R;

public final class TransportationDialogLprColourInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnDone;

  @NonNull
  public final TNGDInput txtInput;

  @NonNull
  public final FontTextView txtTitle;

  @NonNull
  public final View viewLine;

  private TransportationDialogLprColourInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnDone, @NonNull TNGDInput txtInput, @NonNull FontTextView txtTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.txtInput = txtInput;
    this.txtTitle = txtTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationDialogLprColourInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogLprColourInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent afterwards when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.transportation_dialog_lpr_colour_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationDialogLprColourInputBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run btn_done, txt_input, txt_title, view_line. Example: if txt_input is absent, id
    // equals R.id.txt_input at the break and the later lookups never run.
    missingId: {
      id = R.id.btn_done;
      TButton btnDone = (TButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.txt_input;
      TNGDInput txtInput = (TNGDInput) ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      id = R.id.txt_title;
      FontTextView txtTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is a plain View, so no cast is made and any view type under view_line is
      // accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only this rootView cast can still fail here, with ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new TransportationDialogLprColourInputBinding((ConstraintLayout) rootView, btnDone,
          txtInput, txtTitle, viewLine);
    }
    // The resource name of the id left by the break is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

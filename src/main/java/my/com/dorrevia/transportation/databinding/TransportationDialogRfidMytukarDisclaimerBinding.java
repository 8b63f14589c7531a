/*
 * Binds the RFID disclaimer dialog layout: a message text, a title text and a plain line view
 * become typed final fields, and the layout has no button to look up. inflate builds the tree and
 * passes its root to bind. bind finds the three children by id in order and throws a
 * NullPointerException naming the first one missing.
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

import my.com.dorrevia.transportation.R;

public final class TransportationDialogRfidMytukarDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvDisclaimerMessage;

  @NonNull
  public final FontTextView tvDisclaimerTitle;

  @NonNull
  public final View viewLine;

  private TransportationDialogRfidMytukarDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvDisclaimerMessage, @NonNull FontTextView tvDisclaimerTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvDisclaimerMessage = tvDisclaimerMessage;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationDialogRfidMytukarDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogRfidMytukarDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params during inflation; attaching happens by hand afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.transportation_dialog_rfid_mytukar_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationDialogRfidMytukarDisclaimerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Order is tv_disclaimer_message, tv_disclaimer_title, view_line. Example: if only view_line
    // is missing, both text lookups succeed and the message names view_line.
    missingId: {
      id = R.id.tv_disclaimer_message;
      FontTextView tvDisclaimerMessage = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerMessage == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_title;
      FontTextView tvDisclaimerTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Untyped lookup, so whatever view carries view_line is accepted as long as it exists.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new TransportationDialogRfidMytukarDisclaimerBinding((ConstraintLayout) rootView,
          tvDisclaimerMessage, tvDisclaimerTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

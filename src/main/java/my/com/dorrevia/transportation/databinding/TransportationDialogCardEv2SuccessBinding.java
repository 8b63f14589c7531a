/*
 * Binds the success dialog layout, whose one looked-up child is the toast message text view, to a
 * typed reference. inflate builds the tree and passes the root to bind, which throws a
 * NullPointerException naming the id if that text view is absent.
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

public final class TransportationDialogCardEv2SuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvToastMessage;

  private TransportationDialogCardEv2SuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvToastMessage) {
    this.rootView = rootView;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationDialogCardEv2SuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogCardEv2SuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; attachToParent true requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.transportation_dialog_card_ev2_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationDialogCardEv2SuccessBinding bind(@NonNull View rootView) {
    // With only one lookup, the missing-id error is raised right here rather than after a chain of
    // checks.
    int id = R.id.tv_toast_message;
    FontTextView tvToastMessage = (FontTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvToastMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new TransportationDialogCardEv2SuccessBinding((ConstraintLayout) rootView, tvToastMessage);
  }
}

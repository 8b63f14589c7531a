/*
 * Binds the travel-pass card error dialog layout: an OK button, an error image, and title,
 * subtitle and "maybe later" text views become typed final fields. Callers use inflate, which
 * builds the tree and hands the root to bind. bind resolves each child by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. getRoot returns the root, and
 * clEv2ErrorDialog references that same object.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationDialogCardTravelpassErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnOk;

  @NonNull
  public final ConstraintLayout clEv2ErrorDialog;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final FontTextView tvErrorMaybeLater;

  @NonNull
  public final FontTextView tvErrorSubtitle;

  @NonNull
  public final FontTextView tvErrorTitle;

  private TransportationDialogCardTravelpassErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnOk, @NonNull ConstraintLayout clEv2ErrorDialog,
      @NonNull ImageView ivError, @NonNull FontTextView tvErrorMaybeLater,
      @NonNull FontTextView tvErrorSubtitle, @NonNull FontTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clEv2ErrorDialog = clEv2ErrorDialog;
    this.ivError = ivError;
    this.tvErrorMaybeLater = tvErrorMaybeLater;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationDialogCardTravelpassErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is free-standing and not yet
    // inside any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogCardTravelpassErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; parent is passed only so the inflater
    // can shape layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.transportation_dialog_card_travelpass_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationDialogCardTravelpassErrorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The lookups run btn_ok, iv_error, tv_error_maybe_later, tv_error_subtitle, tv_error_title,
    // and the first null stops the chain. If both iv_error and tv_error_title are missing, the
    // message names only iv_error.
    missingId: {
      id = R.id.btn_ok;
      TButton btnOk = (TButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // No lookup is made here; the root doubles as this view, and the cast throws
      // ClassCastException if the layout root is another type.
      ConstraintLayout clEv2ErrorDialog = (ConstraintLayout) rootView;

      id = R.id.iv_error;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error_maybe_later;
      FontTextView tvErrorMaybeLater = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMaybeLater == null) {
        break missingId;
      }

      id = R.id.tv_error_subtitle;
      FontTextView tvErrorSubtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      FontTextView tvErrorTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new TransportationDialogCardTravelpassErrorBinding((ConstraintLayout) rootView, btnOk,
          clEv2ErrorDialog, ivError, tvErrorMaybeLater, tvErrorSubtitle, tvErrorTitle);
    }
    // id still holds the value set just before the failed lookup, so the reported name matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

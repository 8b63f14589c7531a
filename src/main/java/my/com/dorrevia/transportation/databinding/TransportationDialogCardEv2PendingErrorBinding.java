/*
 * Binds a tree inflated from transportation_dialog_card_ev2_pending_error to its ConstraintLayout
 * root and five named views. The field names and lookup order match the error binding in this
 * package, but this class inflates its own layout resource, so each layout must carry every id on
 * its own. bind checks four child ids in order, takes the remaining view from the root, and throws
 * a NullPointerException naming the first id it cannot find.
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

public final class TransportationDialogCardEv2PendingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnOk;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot returns.
   */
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

  /**
   * Private, so bind is the only way to build an instance, and only after all lookups have
   * succeeded.
   */
  private TransportationDialogCardEv2PendingErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static TransportationDialogCardEv2PendingErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogCardEv2PendingErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens separately below, so the
    // returned root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.transportation_dialog_card_ev2_pending_error, parent, false);
    // parent is used without a null check, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationDialogCardEv2PendingErrorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is set before each lookup so that a break leaves it on the failed view. For example, if
    // tv_error_subtitle is absent, the break comes after three successful lookups, with id equal
    // to R.id.tv_error_subtitle.
    missingId: {
      id = R.id.btn_ok;
      TButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so this view can never be reported missing. A
      // non-ConstraintLayout root throws ClassCastException here, before the remaining lookups.
      ConstraintLayout clEv2ErrorDialog = (ConstraintLayout) rootView;

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error_maybe_later;
      FontTextView tvErrorMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMaybeLater == null) {
        break missingId;
      }

      id = R.id.tv_error_subtitle;
      FontTextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      FontTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // rootView is passed as both the private root and clEv2ErrorDialog, so the two fields share
      // one object.
      return new TransportationDialogCardEv2PendingErrorBinding((ConstraintLayout) rootView, btnOk,
          clEv2ErrorDialog, ivError, tvErrorMaybeLater, tvErrorSubtitle, tvErrorTitle);
    }
    // Reached only via a break. getResourceName converts the numeric id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a tree inflated from transportation_dialog_card_ev2_error to its ConstraintLayout root and
 * five named views: a TButton, an ImageView and three FontTextViews. The inflate overloads build
 * the tree and hand it to bind. bind looks up the four child ids in order, takes the fifth view
 * from the root itself, and throws a NullPointerException naming the first id it cannot find.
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

public final class TransportationDialogCardEv2ErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnOk;

  /**
   * Refers to the root view rather than a child, so it is the same object getRoot returns.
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
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private TransportationDialogCardEv2ErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static TransportationDialogCardEv2ErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogCardEv2ErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned root is the inflated layout; parent only supplies
    // layout params unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.transportation_dialog_card_ev2_error, parent, false);
    // There is no null check on parent, so requesting attachment without a parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationDialogCardEv2ErrorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Each id is stored before its lookup so that a break reports the right view. For example, a
    // tree without iv_error breaks with id equal to R.id.iv_error, after btn_ok was already found.
    missingId: {
      id = R.id.btn_ok;
      TButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The root carries this view, so it is cast rather than searched for; it cannot be missing,
      // but a root of another type fails here with ClassCastException.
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

      // rootView fills both the private root and clEv2ErrorDialog, so the two fields always refer
      // to the same object.
      return new TransportationDialogCardEv2ErrorBinding((ConstraintLayout) rootView, btnOk,
          clEv2ErrorDialog, ivError, tvErrorMaybeLater, tvErrorSubtitle, tvErrorTitle);
    }
    // Only a break reaches this point. The numeric id is turned into its resource name so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

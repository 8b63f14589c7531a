/*
 * Binds the fragment_duitnow_cb_ekyc_verify_dialog layout, whose root is a ConstraintLayout. It
 * exposes a TButton, three FontTextView instances, an ImageView and a plain View. inflate feeds
 * the freshly inflated root to bind, and bind may also be called on a root inflated elsewhere.
 * Either way, bind checks all six ids in order and constructs the binding only when each is found;
 * a missing id becomes a NullPointerException whose message carries that id's resource name.
 */
package my.com.dorrevia.common.databinding;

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

import my.com.dorrevia.common.R;

public final class FragmentDuitnowCbEkycVerifyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnDialog;

  @NonNull
  public final FontTextView ftvDialogMaybeLater;

  @NonNull
  public final FontTextView ftvVerifyYourAcc;

  @NonNull
  public final FontTextView ftvVerifyYourAccDesc;

  @NonNull
  public final ImageView ivDuitnowDialogEkycIcon;

  /**
   * Declared only as View, so callers get the base view API for it and no subclass methods.
   */
  @NonNull
  public final View viewDragBg;

  private FragmentDuitnowCbEkycVerifyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnDialog, @NonNull FontTextView ftvDialogMaybeLater,
      @NonNull FontTextView ftvVerifyYourAcc, @NonNull FontTextView ftvVerifyYourAccDesc,
      @NonNull ImageView ivDuitnowDialogEkycIcon, @NonNull View viewDragBg) {
    this.rootView = rootView;
    this.btnDialog = btnDialog;
    this.ftvDialogMaybeLater = ftvDialogMaybeLater;
    this.ftvVerifyYourAcc = ftvVerifyYourAcc;
    this.ftvVerifyYourAccDesc = ftvVerifyYourAccDesc;
    this.ivDuitnowDialogEkycIcon = ivDuitnowDialogEkycIcon;
    this.viewDragBg = viewDragBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuitnowCbEkycVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout parameters are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuitnowCbEkycVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done below, so attachToParent true with a
    // null parent fails inside addView.
    View root = inflater.inflate(R.layout.fragment_duitnow_cb_ekyc_verify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuitnowCbEkycVerifyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first. If ftv_verify_your_acc is absent after btn_dialog and
    // ftv_dialog_maybe_later were found, the break carries R.id.ftv_verify_your_acc to the error
    // path.
    missingId: {
      id = R.id.btn_dialog;
      TButton btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.ftv_dialog_maybe_later;
      FontTextView ftvDialogMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (ftvDialogMaybeLater == null) {
        break missingId;
      }

      id = R.id.ftv_verify_your_acc;
      FontTextView ftvVerifyYourAcc = ViewBindings.findChildViewById(rootView, id);
      if (ftvVerifyYourAcc == null) {
        break missingId;
      }

      id = R.id.ftv_verify_your_acc_desc;
      FontTextView ftvVerifyYourAccDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvVerifyYourAccDesc == null) {
        break missingId;
      }

      id = R.id.iv_duitnow_dialog_ekyc_icon;
      ImageView ivDuitnowDialogEkycIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDuitnowDialogEkycIcon == null) {
        break missingId;
      }

      id = R.id.view_drag_bg;
      // findChildViewById searches the root's children, so this id must sit inside the layout
      // rather than on the root itself.
      View viewDragBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDragBg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a
      // ConstraintLayout.
      return new FragmentDuitnowCbEkycVerifyDialogBinding((ConstraintLayout) rootView, btnDialog,
          ftvDialogMaybeLater, ftvVerifyYourAcc, ftvVerifyYourAccDesc, ivDuitnowDialogEkycIcon,
          viewDragBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the common_dialog_pincode_input layout to typed, final fields, so callers
 * reach the PIN entry, close and shield views without doing their own lookups. Both inflate
 * overloads lead into bind. bind looks up ten child views by id in a fixed order and builds the
 * object only when every one is found. The first lookup that fails stops the chain, and its id
 * becomes the message of a NullPointerException, so a layout that drops or renames any of these
 * ids fails at bind time rather than later on field access. Instances hold no state beyond the
 * view references.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import my.com.dorrevia.common.R;

/**
 * Only bind calls the private constructor, so every field refers to a view found under one root.
 */
public final class CommonDialogPincodeInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout closeCl;

  @NonNull
  public final PinCodeView pinCode;

  @NonNull
  public final FontTextView pinForget;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final FontTextView safeDescTv;

  @NonNull
  public final ImageView shield;

  @NonNull
  public final ConstraintLayout shieldCl;

  @NonNull
  public final View space;

  @NonNull
  public final FontTextView titleDescTv;

  private CommonDialogPincodeInputBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout closeCl, @NonNull PinCodeView pinCode,
      @NonNull FontTextView pinForget, @NonNull RelativeLayout rl,
      @NonNull FontTextView safeDescTv, @NonNull ImageView shield,
      @NonNull ConstraintLayout shieldCl, @NonNull View space,
      @NonNull FontTextView titleDescTv) {
    this.rootView = rootView;
    this.close = close;
    this.closeCl = closeCl;
    this.pinCode = pinCode;
    this.pinForget = pinForget;
    this.rl = rl;
    this.safeDescTv = safeDescTv;
    this.shield = shield;
    this.shieldCl = shieldCl;
    this.space = space;
    this.titleDescTv = titleDescTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPincodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and the caller must add it to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPincodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while attachToParent
    // alone decides whether to attach. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.common_dialog_pincode_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPincodeInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_cl;
      ConstraintLayout closeCl = ViewBindings.findChildViewById(rootView, id);
      if (closeCl == null) {
        break missingId;
      }

      id = R.id.pin_code;
      PinCodeView pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.pin_forget;
      FontTextView pinForget = ViewBindings.findChildViewById(rootView, id);
      if (pinForget == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.safe_desc_tv;
      FontTextView safeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (safeDescTv == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.shield_cl;
      ConstraintLayout shieldCl = ViewBindings.findChildViewById(rootView, id);
      if (shieldCl == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_desc_tv;
      FontTextView titleDescTv = ViewBindings.findChildViewById(rootView, id);
      if (titleDescTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new CommonDialogPincodeInputBinding((FrameLayout) rootView, close, closeCl, pinCode,
          pinForget, rl, safeDescTv, shield, shieldCl, space, titleDescTv);
    }
    // id still holds the lookup that failed. For example, if the first three views exist but
    // pin_forget does not, id is R.id.pin_forget and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the fund_fragment_visa_pin_education_update layout into a typed object: a ConstraintLayout
 * root with a TButton, a FontTextView title and two ImageViews. inflate builds the tree and hands
 * its root to bind. bind checks the four ids in order, btn_ok first, and throws a
 * NullPointerException naming the first one absent.
 */
package my.com.dorrevia.funding.databinding;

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

import my.com.dorrevia.funding.R;

public final class FundFragmentVisaPinEducationUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TButton from the uikitsdk view package, looked up under btn_ok.
   */
  @NonNull
  public final TButton btnOk;

  @NonNull
  public final FontTextView ftvTitle;

  /**
   * Typed as plain ImageView, so any ImageView subclass placed under this id is accepted; the same
   * holds for ivEnterVisaPin.
   */
  @NonNull
  public final ImageView ivEnterEwalletPin;

  @NonNull
  public final ImageView ivEnterVisaPin;

  private FundFragmentVisaPinEducationUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnOk, @NonNull FontTextView ftvTitle, @NonNull ImageView ivEnterEwalletPin,
      @NonNull ImageView ivEnterVisaPin) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ftvTitle = ftvTitle;
    this.ivEnterEwalletPin = ivEnterEwalletPin;
    this.ivEnterVisaPin = ivEnterVisaPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentVisaPinEducationUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container layout params until the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentVisaPinEducationUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind always receives the inflated root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_visa_pin_education_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentVisaPinEducationUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If the layout lacks btn_ok, the exception names btn_ok even when later ids are also
      // missing.
      id = R.id.btn_ok;
      TButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.iv_enter_ewallet_pin;
      ImageView ivEnterEwalletPin = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterEwalletPin == null) {
        break missingId;
      }

      id = R.id.iv_enter_visa_pin;
      ImageView ivEnterVisaPin = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterVisaPin == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new FundFragmentVisaPinEducationUpdateBinding((ConstraintLayout) rootView, btnOk,
          ftvTitle, ivEnterEwalletPin, ivEnterVisaPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

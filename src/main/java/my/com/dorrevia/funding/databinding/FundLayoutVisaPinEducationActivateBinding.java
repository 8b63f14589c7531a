/*
 * Gives typed access to the views of the fund_layout_visa_pin_education_activate layout, including
 * a TButton, a Guideline, an ImageView and several FontTextView labels. Both inflate overloads
 * build the tree and pass its root to bind. bind checks twelve child IDs in order and throws on
 * the first one absent. It casts the root to ConstraintLayout only after every check passes.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundLayoutVisaPinEducationActivateBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and cast in bind only after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnOk;

  @NonNull
  public final ConstraintLayout clActiveEducation;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FontTextView ftvAll;

  @NonNull
  public final FontTextView ftvAtm;

  @NonNull
  public final FontTextView ftvEwalletPin;

  @NonNull
  public final FontTextView ftvMsg;

  @NonNull
  public final FontTextView ftvStore;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final FontTextView ftvVisaPin;

  /**
   * A Guideline is a View, so it is found and null-checked like any other child. Requiring it
   * means a layout without guide_line fails to bind.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivImg;

  /**
   * Seven parameters are FontTextView, so argument order in the call from bind must track this
   * list exactly. A swap compiles but binds the wrong text view to a field.
   */
  private FundLayoutVisaPinEducationActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnOk, @NonNull ConstraintLayout clActiveEducation,
      @NonNull ConstraintLayout clContent, @NonNull FontTextView ftvAll,
      @NonNull FontTextView ftvAtm, @NonNull FontTextView ftvEwalletPin,
      @NonNull FontTextView ftvMsg, @NonNull FontTextView ftvStore, @NonNull FontTextView ftvTitle,
      @NonNull FontTextView ftvVisaPin, @NonNull Guideline guideLine, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clActiveEducation = clActiveEducation;
    this.clContent = clContent;
    this.ftvAll = ftvAll;
    this.ftvAtm = ftvAtm;
    this.ftvEwalletPin = ftvEwalletPin;
    this.ftvMsg = ftvMsg;
    this.ftvStore = ftvStore;
    this.ftvTitle = ftvTitle;
    this.ftvVisaPin = ftvVisaPin;
    this.guideLine = guideLine;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutVisaPinEducationActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-specific layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutVisaPinEducationActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView, so bind always
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.fund_layout_visa_pin_education_activate, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutVisaPinEducationActivateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID in id before its lookup, so the break leaves id at the first absent
    // view. For example, if btn_ok and cl_active_education are found but cl_content is not, id
    // holds R.id.cl_content and the exception names it.
    missingId: {
      id = R.id.btn_ok;
      TButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_active_education;
      ConstraintLayout clActiveEducation = ViewBindings.findChildViewById(rootView, id);
      if (clActiveEducation == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ftv_all;
      FontTextView ftvAll = ViewBindings.findChildViewById(rootView, id);
      if (ftvAll == null) {
        break missingId;
      }

      id = R.id.ftv_atm;
      FontTextView ftvAtm = ViewBindings.findChildViewById(rootView, id);
      if (ftvAtm == null) {
        break missingId;
      }

      id = R.id.ftv_ewallet_pin;
      FontTextView ftvEwalletPin = ViewBindings.findChildViewById(rootView, id);
      if (ftvEwalletPin == null) {
        break missingId;
      }

      id = R.id.ftv_msg;
      FontTextView ftvMsg = ViewBindings.findChildViewById(rootView, id);
      if (ftvMsg == null) {
        break missingId;
      }

      id = R.id.ftv_store;
      FontTextView ftvStore = ViewBindings.findChildViewById(rootView, id);
      if (ftvStore == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.ftv_visa_pin;
      FontTextView ftvVisaPin = ViewBindings.findChildViewById(rootView, id);
      if (ftvVisaPin == null) {
        break missingId;
      }

      // Guideline is fetched through the same typed lookup. A view under guide_line of another
      // type would fail the implicit cast rather than return null.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FundLayoutVisaPinEducationActivateBinding((ConstraintLayout) rootView, btnOk,
          clActiveEducation, clContent, ftvAll, ftvAtm, ftvEwalletPin, ftvMsg, ftvStore, ftvTitle,
          ftvVisaPin, guideLine, ivImg);
    }
    // Resolves the recorded ID to its resource name so the message names the required view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

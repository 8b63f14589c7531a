/*
 * Binds the fund_activity_cbr_bank_verification layout into one object that holds a typed field
 * for each of its eight views and keeps its ConstraintLayout root. Both inflate methods inflate
 * that layout and pass the root to bind. bind can also be called directly on a view tree that is
 * already inflated. bind finds every view by id and calls the private constructor only after all
 * of them are found, so no field is ever null. If a view is missing, the lookup stops and a
 * NullPointerException names that view's id.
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

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityCbrBankVerificationBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnDone;

  @NonNull
  public final DropDown dropdownBank;

  @NonNull
  public final View fundDivider;

  @NonNull
  public final FontTextView hintView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final CustomEditText inputDuitnowAccount;

  @NonNull
  public final FontTextView text1;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after every view is confirmed present.
   */
  private FundActivityCbrBankVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnDone, @NonNull DropDown dropdownBank, @NonNull View fundDivider,
      @NonNull FontTextView hintView, @NonNull ImageView imageview,
      @NonNull CustomEditText inputDuitnowAccount, @NonNull FontTextView text1,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.dropdownBank = dropdownBank;
    this.fundDivider = fundDivider;
    this.hintView = hintView;
    this.imageview = imageview;
    this.inputDuitnowAccount = inputDuitnowAccount;
    this.text1 = text1;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCbrBankVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's own layout_* attributes are not turned into
    // LayoutParams, and the root is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCbrBankVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent, if given, is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.fund_activity_cbr_bank_verification, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCbrBankVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order and stop at the first miss. For example, if both
    // fund_divider and title_view are absent, only fund_divider is reported.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches only below rootView and returns null if rootView is not a
      // ViewGroup. A view of the wrong type under this id fails the assignment with
      // ClassCastException.
      TButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.dropdown_bank;
      DropDown dropdownBank = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBank == null) {
        break missingId;
      }

      id = R.id.fund_divider;
      View fundDivider = ViewBindings.findChildViewById(rootView, id);
      if (fundDivider == null) {
        break missingId;
      }

      id = R.id.hintView;
      FontTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.input_duitnow_account;
      CustomEditText inputDuitnowAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputDuitnowAccount == null) {
        break missingId;
      }

      id = R.id.text1;
      FontTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FundActivityCbrBankVerificationBinding((ConstraintLayout) rootView, btnDone,
          dropdownBank, fundDivider, hintView, imageview, inputDuitnowAccount, text1, titleView);
    }
    // getResourceName returns the full "package:type/entry" name, so the message ends in
    // "id/btn_done" when that button is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

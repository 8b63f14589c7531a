/*
 * Holds typed references to the views of the card email statement layout and exposes the root
 * twice: as the private root behind getRoot and as the public activityCardEmailStatement field.
 * inflate builds the layout and hands its root to bind. bind casts the root first, then looks up
 * each required child by ID in a fixed order and throws a NullPointerException naming the first
 * missing ID. The email verification section is kept as an uninflated ViewStub.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * A view binding class for the layout: {@code transportation_activity_card_email_statement}
 *
 * <p>The following view IDs are generated:
 *
 * <ul>
 * <li>{@code R.id.btn_email_submit_ev2}
 * <li>{@code R.id.dropdown_end_date}
 * <li>{@code R.id.dropdown_start_date}
 * <li>{@code R.id.input_card_email}
 * <li>{@code R.id.ll_email_date_picker}
 * <li>{@code R.id.nsv_email_view}
 * <li>{@code R.id.rl_bottom_button}
 * <li>{@code R.id.stub_email_verification}
 * <li>{@code R.id.title_menu_email}
 * <li>{@code R.id.tv_email_notice_ev2}
 * <li>{@code R.id.tv_email_subtitle}
 * </ul>
 */
public final class TransportationActivityCardEmailStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the layout root once and passes it for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout activityCardEmailStatement;

  @NonNull
  public final TButton btnEmailSubmitEv2;

  @NonNull
  public final DropDown dropdownEndDate;

  @NonNull
  public final DropDown dropdownStartDate;

  @NonNull
  public final TNGDInput inputCardEmail;

  @NonNull
  public final LinearLayout llEmailDatePicker;

  @NonNull
  public final NestedScrollView nsvEmailView;

  @NonNull
  public final RelativeLayout rlBottomButton;

  /**
   * Holds the stub, not its content; once the stub is inflated it removes itself from the
   * hierarchy, and this reference no longer points at a view in the layout.
   */
  @NonNull
  public final ViewStub stubEmailVerification;

  @NonNull
  public final CommonTitleView titleMenuEmail;

  @NonNull
  public final FontTextView tvEmailNoticeEv2;

  @NonNull
  public final FontTextView tvEmailSubtitle;

  private TransportationActivityCardEmailStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCardEmailStatement, @NonNull TButton btnEmailSubmitEv2,
      @NonNull DropDown dropdownEndDate, @NonNull DropDown dropdownStartDate,
      @NonNull TNGDInput inputCardEmail, @NonNull LinearLayout llEmailDatePicker,
      @NonNull NestedScrollView nsvEmailView, @NonNull RelativeLayout rlBottomButton,
      @NonNull ViewStub stubEmailVerification, @NonNull CommonTitleView titleMenuEmail,
      @NonNull FontTextView tvEmailNoticeEv2, @NonNull FontTextView tvEmailSubtitle) {
    this.rootView = rootView;
    this.activityCardEmailStatement = activityCardEmailStatement;
    this.btnEmailSubmitEv2 = btnEmailSubmitEv2;
    this.dropdownEndDate = dropdownEndDate;
    this.dropdownStartDate = dropdownStartDate;
    this.inputCardEmail = inputCardEmail;
    this.llEmailDatePicker = llEmailDatePicker;
    this.nsvEmailView = nsvEmailView;
    this.rlBottomButton = rlBottomButton;
    this.stubEmailVerification = stubEmailVerification;
    this.titleMenuEmail = titleMenuEmail;
    this.tvEmailNoticeEv2 = tvEmailNoticeEv2;
    this.tvEmailSubtitle = tvEmailSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardEmailStatementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardEmailStatementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, while false makes inflate return the
    // layout root itself; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.transportation_activity_card_email_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardEmailStatementBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before any missing-ID check runs.
    ConstraintLayout activityCardEmailStatement = (ConstraintLayout) rootView;

    // Kept outside the labeled block so it still holds the failing ID after a break.
    int id;
    // Lookups run in order and stop at the first null: if dropdown_start_date is absent,
    // btn_email_submit_ev2 and dropdown_end_date are found, the break skips everything after, and
    // the error names dropdown_start_date even when later IDs are also missing.
    missingId: {
      id = R.id.btn_email_submit_ev2;
      TButton btnEmailSubmitEv2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailSubmitEv2 == null) {
        break missingId;
      }

      id = R.id.dropdown_end_date;
      DropDown dropdownEndDate = ViewBindings.findChildViewById(rootView, id);
      if (dropdownEndDate == null) {
        break missingId;
      }

      id = R.id.dropdown_start_date;
      DropDown dropdownStartDate = ViewBindings.findChildViewById(rootView, id);
      if (dropdownStartDate == null) {
        break missingId;
      }

      id = R.id.input_card_email;
      TNGDInput inputCardEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputCardEmail == null) {
        break missingId;
      }

      id = R.id.ll_email_date_picker;
      LinearLayout llEmailDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llEmailDatePicker == null) {
        break missingId;
      }

      id = R.id.nsv_email_view;
      NestedScrollView nsvEmailView = ViewBindings.findChildViewById(rootView, id);
      if (nsvEmailView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_button;
      RelativeLayout rlBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomButton == null) {
        break missingId;
      }

      id = R.id.stub_email_verification;
      // The stub is found under its own ID, which succeeds only while it is still uninflated,
      // because inflating replaces it in the hierarchy.
      ViewStub stubEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (stubEmailVerification == null) {
        break missingId;
      }

      id = R.id.title_menu_email;
      CommonTitleView titleMenuEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleMenuEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_notice_ev2;
      FontTextView tvEmailNoticeEv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNoticeEv2 == null) {
        break missingId;
      }

      id = R.id.tv_email_subtitle;
      FontTextView tvEmailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSubtitle == null) {
        break missingId;
      }

      return new TransportationActivityCardEmailStatementBinding((ConstraintLayout) rootView,
          activityCardEmailStatement, btnEmailSubmitEv2, dropdownEndDate, dropdownStartDate,
          inputCardEmail, llEmailDatePicker, nsvEmailView, rlBottomButton, stubEmailVerification,
          titleMenuEmail, tvEmailNoticeEv2, tvEmailSubtitle);
    }
    // Reached only through a break; it turns the integer ID into its resource name so the
    // exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

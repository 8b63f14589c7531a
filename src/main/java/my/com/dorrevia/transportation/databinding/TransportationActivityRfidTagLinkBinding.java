/*
 * Gives typed access to the tag link layout: a ConstraintLayout root plus eight required child
 * views. Both inflate overloads inflate the layout and then call bind. bind can also be called
 * directly on a view that is already inflated. It resolves each child by ID, in a fixed order,
 * before calling the private constructor. The binding keeps only final references, so the views
 * are found once and read from fields after that.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Each field is final and assigned once by the constructor; instances exist only through bind.
 */
public final class TransportationActivityRfidTagLinkBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type before building the
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnActivate;

  @NonNull
  public final Check checkTnc;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TNGDInput inputRfidTagNumber;

  @NonNull
  public final ImageView ivRfidTag;

  @NonNull
  public final FontTextView tvFindTagNumber;

  /**
   * Private, so its arguments always come from bind, after every lookup has returned a non-null
   * view.
   */
  private TransportationActivityRfidTagLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnActivate, @NonNull Check checkTnc,
      @NonNull CommonTitleView commonTitleView, @NonNull NestedScrollView content,
      @NonNull ConstraintLayout footer, @NonNull TNGDInput inputRfidTagNumber,
      @NonNull ImageView ivRfidTag, @NonNull FontTextView tvFindTagNumber) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.checkTnc = checkTnc;
    this.commonTitleView = commonTitleView;
    this.content = content;
    this.footer = footer;
    this.inputRfidTagNumber = inputRfidTagNumber;
    this.ivRfidTag = ivRfidTag;
    this.tvFindTagNumber = tvFindTagNumber;
  }

  /**
   * Returns the view bind was called with, so it is the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is neither attached nor given a parent's
   * layout params.
   */
  @NonNull
  public static TransportationActivityRfidTagLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidTagLinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so this method controls the attach; parent, if given, still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_tag_link, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidTagLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the ID that was not found.
      id = R.id.btn_activate;
      TButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.check_tnc;
      Check checkTnc = ViewBindings.findChildViewById(rootView, id);
      if (checkTnc == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      // Lookups search only under this rootView, so sharing the content and footer IDs with other
      // layouts has no effect here.
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.input_rfid_tag_number;
      TNGDInput inputRfidTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputRfidTagNumber == null) {
        break missingId;
      }

      id = R.id.iv_rfid_tag;
      ImageView ivRfidTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRfidTag == null) {
        break missingId;
      }

      id = R.id.tv_find_tag_number;
      FontTextView tvFindTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTagNumber == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TransportationActivityRfidTagLinkBinding((ConstraintLayout) rootView, btnActivate,
          checkTnc, commonTitleView, content, footer, inputRfidTagNumber, ivRfidTag,
          tvFindTagNumber);
    }
    // If iv_rfid_tag is absent, the message ends with its full name, of the form
    // package:id/iv_rfid_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

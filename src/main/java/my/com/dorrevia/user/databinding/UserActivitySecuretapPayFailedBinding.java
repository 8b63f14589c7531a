/*
 * Binds the user_activity_securetap_pay_failed layout to six typed views and its ConstraintLayout
 * root. inflate always ends in bind, which looks the views up by id in field order. bind throws
 * NullPointerException naming the first id not found, so an instance exists only with all six
 * views present.
 */
package my.com.dorrevia.user.databinding;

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

import my.com.dorrevia.user.R;

public final class UserActivitySecuretapPayFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  /**
   * Bound as FontTextView while positiveButton is a TButton, so the two actions offer different
   * APIs; a layout view under negative_button that is not a FontTextView fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final FontTextView negativeButton;

  @NonNull
  public final TButton positiveButton;

  @NonNull
  public final FontTextView tvDescription;

  @NonNull
  public final FontTextView tvInfo;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private; reached only from bind after every lookup succeeded.
   */
  private UserActivitySecuretapPayFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull FontTextView negativeButton,
      @NonNull TButton positiveButton, @NonNull FontTextView tvDescription,
      @NonNull FontTextView tvInfo, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySecuretapPayFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container layout params are applied and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySecuretapPayFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the separate addView so the root is added only once; the parent here
    // just provides layout params.
    View root = inflater.inflate(R.layout.user_activity_securetap_pay_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySecuretapPayFailedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: with tv_info missing, id is R.id.tv_info at the break, tv_title is never searched,
    // and the exception names tv_info.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.negative_button;
      FontTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_info;
      FontTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all six lookups pass.
      return new UserActivitySecuretapPayFailedBinding((ConstraintLayout) rootView, imageview,
          negativeButton, positiveButton, tvDescription, tvInfo, tvTitle);
    }
    // getResourceName converts the int id left by the break into its package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

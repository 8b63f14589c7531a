/*
 * Binds the user_item_secure_auth_list layout. inflate builds the tree and bind resolves an arrow
 * ImageView and three FontTextViews (date-time, description, status) under a ConstraintLayout
 * root. All four must exist; the holder then exposes them through final fields so callers skip
 * repeated id lookups.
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

import my.com.dorrevia.user.R;

public final class UserItemSecureAuthListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final FontTextView dateTimeTextView;

  @NonNull
  public final FontTextView descTextView;

  @NonNull
  public final FontTextView statusTextView;

  /**
   * Private, so bind is the only path in, and it reaches this only after all four lookups return
   * non-null.
   */
  private UserItemSecureAuthListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull FontTextView dateTimeTextView,
      @NonNull FontTextView descTextView, @NonNull FontTextView statusTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.dateTimeTextView = dateTimeTextView;
    this.descTextView = descTextView;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemSecureAuthListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemSecureAuthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params. attachToRoot false keeps the
    // returned view as this layout's root for bind.
    View root = inflater.inflate(R.layout.user_item_secure_auth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemSecureAuthListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order is arrow, date-time, description, status. For example, a layout missing only
    // status_text_view passes three checks, then breaks with id = R.id.status_text_view.
    missingId: {
      id = R.id.arrow_image_view;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.date_time_text_view;
      FontTextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      FontTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      FontTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      return new UserItemSecureAuthListBinding((ConstraintLayout) rootView, arrowImageView,
          dateTimeTextView, descTextView, statusTextView);
    }
    // getResourceName expands the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

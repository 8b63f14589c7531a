/*
 * Binds the common_item_string_with_status layout to five public fields under a ConstraintLayout
 * root: the same four ids as CommonItemStringBinding plus tv_status. Both inflate paths delegate
 * to bind, which resolves iv_selected_indicator, line, tv_letter, tv_name and tv_status in that
 * order. Every lookup must succeed for a binding to be built. The first lookup that fails ends the
 * sequence, and its resource name is thrown inside a NullPointerException.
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

import my.com.dorrevia.common.R;

public final class CommonItemStringWithStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectedIndicator;

  @NonNull
  public final View line;

  @NonNull
  public final FontTextView tvLetter;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvStatus;

  private CommonItemStringWithStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectedIndicator, @NonNull View line, @NonNull FontTextView tvLetter,
      @NonNull FontTextView tvName, @NonNull FontTextView tvStatus) {
    this.rootView = rootView;
    this.ivSelectedIndicator = ivSelectedIndicator;
    this.line = line;
    this.tvLetter = tvLetter;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemStringWithStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the result is not in any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemStringWithStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done explicitly below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_item_string_with_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemStringWithStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_selected_indicator;
      ImageView ivSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      FontTextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Checked last, so a layout missing only tv_status still passes the four lookups shared with
      // CommonItemStringBinding before failing here.
      id = R.id.tv_status;
      FontTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new CommonItemStringWithStatusBinding((ConstraintLayout) rootView, ivSelectedIndicator,
          line, tvLetter, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

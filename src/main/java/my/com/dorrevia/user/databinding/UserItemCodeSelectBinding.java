/*
 * Ties the views of the user_item_code_select layout to typed fields. inflate builds the view tree
 * from that layout and hands it to bind, which looks up two ImageViews and two FontTextViews by id
 * and wraps them together with the root. A caller keeps the returned object and reads views
 * through its final fields instead of repeating id lookups.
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

public final class UserItemCodeSelectBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FontTextView tvCountryIso;

  @NonNull
  public final FontTextView tvText;

  private UserItemCodeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountryFlag, @NonNull ImageView ivSelect,
      @NonNull FontTextView tvCountryIso, @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivSelect = ivSelect;
    this.tvCountryIso = tvCountryIso;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater size the root from the
    // parent's layout params without adding it. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.user_item_code_select, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemCodeSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_country_flag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_country_iso;
      FontTextView tvCountryIso = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryIso == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed.
      return new UserItemCodeSelectBinding((ConstraintLayout) rootView, ivCountryFlag, ivSelect,
          tvCountryIso, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

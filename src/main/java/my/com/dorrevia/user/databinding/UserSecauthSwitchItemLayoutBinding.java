/*
 * Wraps a user_secauth_switch_item_layout tree, exposing a SwitchCompat toggle plus title,
 * description and label text views as non-null fields. Either inflate overload inflates the layout
 * and passes its root to bind. bind resolves the four ids in a fixed order and builds the binding
 * only if all are found. Otherwise it throws a NullPointerException carrying the missing id's
 * resource name.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

/** ViewBinding for user_secauth_switch_item_layout. */
public final class UserSecauthSwitchItemLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final SwitchCompat scSecAuthSwitchToggle;

  @NonNull public final FontTextView tvDesc;

  @NonNull public final FontTextView tvLabel;

  @NonNull public final FontTextView tvTitle;

  private UserSecauthSwitchItemLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat scSecAuthSwitchToggle,
      @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvLabel,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.scSecAuthSwitchToggle = scSecAuthSwitchToggle;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSecauthSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSecauthSwitchItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees that bind gets the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_secauth_switch_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSecauthSwitchItemLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it names the first view missing, in the
    // order sc_secAuthSwitchToggle, tvDesc, tvLabel, tvTitle.
    int id;
    missingId: {
      id = R.id.sc_secAuthSwitchToggle;
      SwitchCompat scSecAuthSwitchToggle = ViewBindings.findChildViewById(rootView, id);
      if (scSecAuthSwitchToggle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      FontTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new UserSecauthSwitchItemLayoutBinding((ConstraintLayout) rootView,
          scSecAuthSwitchToggle, tvDesc, tvLabel, tvTitle);
    }
    // The message shows the package:type/entry resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated user_profile_switch_item_layout tree and exposes seven child views as non-null
 * typed fields: a barrier, an inner container, an icon, three text views and a SwitchCompat. Both
 * inflate overloads route the inflated root into bind. bind resolves each id in a fixed order and
 * constructs the binding only when every view exists. The first id that cannot be found is turned
 * into its resource name and thrown as a NullPointerException.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

/** ViewBinding for user_profile_switch_item_layout. */
public final class UserProfileSwitchItemLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Barrier barrierToggleIvRight;

  /**
   * A nested ConstraintLayout found by id, distinct from the root held in rootView.
   */
  @NonNull public final ConstraintLayout profileContainer;

  @NonNull public final FontTextView profileSwitchDesc;

  @NonNull public final ImageView profileSwitchIcon;

  @NonNull public final FontTextView profileSwitchLink;

  @NonNull public final FontTextView profileSwitchTitle;

  @NonNull public final SwitchCompat profileSwitchToggle;

  private UserProfileSwitchItemLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierToggleIvRight,
      @NonNull ConstraintLayout profileContainer,
      @NonNull FontTextView profileSwitchDesc,
      @NonNull ImageView profileSwitchIcon,
      @NonNull FontTextView profileSwitchLink,
      @NonNull FontTextView profileSwitchTitle,
      @NonNull SwitchCompat profileSwitchToggle) {
    this.rootView = rootView;
    this.barrierToggleIvRight = barrierToggleIvRight;
    this.profileContainer = profileContainer;
    this.profileSwitchDesc = profileSwitchDesc;
    this.profileSwitchIcon = profileSwitchIcon;
    this.profileSwitchLink = profileSwitchLink;
    this.profileSwitchTitle = profileSwitchTitle;
    this.profileSwitchToggle = profileSwitchToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileSwitchItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with attachToRoot false. A true flag would make
    // inflate return the parent, and bind would then search the wrong view. The parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.user_profile_switch_item_layout, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileSwitchItemLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path knows which id was missing.
    int id;
    missingId: {
      // Checked first, so if both this barrier and profileSwitchToggle are absent, only
      // barrier_toggle_iv_right is named in the error.
      id = R.id.barrier_toggle_iv_right;
      Barrier barrierToggleIvRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierToggleIvRight == null) {
        break missingId;
      }

      id = R.id.profileContainer;
      ConstraintLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profileSwitchDesc;
      FontTextView profileSwitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (profileSwitchDesc == null) {
        break missingId;
      }

      id = R.id.profileSwitchIcon;
      ImageView profileSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileSwitchIcon == null) {
        break missingId;
      }

      id = R.id.profileSwitchLink;
      FontTextView profileSwitchLink = ViewBindings.findChildViewById(rootView, id);
      if (profileSwitchLink == null) {
        break missingId;
      }

      id = R.id.profileSwitchTitle;
      FontTextView profileSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileSwitchTitle == null) {
        break missingId;
      }

      id = R.id.profileSwitchToggle;
      SwitchCompat profileSwitchToggle = ViewBindings.findChildViewById(rootView, id);
      if (profileSwitchToggle == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new UserProfileSwitchItemLayoutBinding((ConstraintLayout) rootView,
          barrierToggleIvRight, profileContainer, profileSwitchDesc, profileSwitchIcon,
          profileSwitchLink, profileSwitchTitle, profileSwitchToggle);
    }
    // Reached only through a break. The name comes from the id assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

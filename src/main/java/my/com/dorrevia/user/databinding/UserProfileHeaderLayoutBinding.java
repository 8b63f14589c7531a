/*
 * Binds user_profile_header_layout: a LinearLayout root with fifteen children. They cover the
 * avatar, user name, the userProfileEkycStatus and profile_edit texts, a duitnow block with
 * account number, title and copy image, and an upgrade-tier area with a Group, lock icon, message,
 * action text and a plain View. inflate builds the tree and hands its root to bind. bind checks
 * the children in a fixed order and either returns an instance with all fifteen set or throws
 * naming the first one missing. Every field is final and set only by the private constructor.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.CircleImageView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserProfileHeaderLayoutBinding implements ViewBinding {
  /**
   * The header's LinearLayout root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is the camelCase duitnowLayout, while sibling ids such as img_duitnow are snake_case.
   * Renaming an id in the layout changes the R.id constant that bind looks up.
   */
  @NonNull
  public final ConstraintLayout duitnowLayout;

  /**
   * A ConstraintLayout Group is a View looked up like the others. Setting its visibility applies
   * to the views it references in the layout.
   */
  @NonNull
  public final Group groupUpgradeTier;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDuitnow;

  @NonNull
  public final ImageView imgDuitnowAccountNumber;

  @NonNull
  public final FontTextView profileEdit;

  @NonNull
  public final FontTextView txtDuitnowAccountNumber;

  @NonNull
  public final FontTextView txtDuitnowAccountNumberTitle;

  @NonNull
  public final CircleImageView userProfileAvatar;

  @NonNull
  public final FontTextView userProfileEkycStatus;

  @NonNull
  public final FontTextView userProfileUserName;

  @NonNull
  public final ImageView userTierLockIcon;

  @NonNull
  public final FontTextView userUpgradeTierMsg;

  @NonNull
  public final FontTextView userUpgradeTierNow;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods.
   */
  @NonNull
  public final View viewUpgrade;

  private UserProfileHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout duitnowLayout, @NonNull Group groupUpgradeTier,
      @NonNull ImageView imgCopy, @NonNull ImageView imgDuitnow,
      @NonNull ImageView imgDuitnowAccountNumber, @NonNull FontTextView profileEdit,
      @NonNull FontTextView txtDuitnowAccountNumber,
      @NonNull FontTextView txtDuitnowAccountNumberTitle,
      @NonNull CircleImageView userProfileAvatar, @NonNull FontTextView userProfileEkycStatus,
      @NonNull FontTextView userProfileUserName, @NonNull ImageView userTierLockIcon,
      @NonNull FontTextView userUpgradeTierMsg, @NonNull FontTextView userUpgradeTierNow,
      @NonNull View viewUpgrade) {
    this.rootView = rootView;
    this.duitnowLayout = duitnowLayout;
    this.groupUpgradeTier = groupUpgradeTier;
    this.imgCopy = imgCopy;
    this.imgDuitnow = imgDuitnow;
    this.imgDuitnowAccountNumber = imgDuitnowAccountNumber;
    this.profileEdit = profileEdit;
    this.txtDuitnowAccountNumber = txtDuitnowAccountNumber;
    this.txtDuitnowAccountNumberTitle = txtDuitnowAccountNumberTitle;
    this.userProfileAvatar = userProfileAvatar;
    this.userProfileEkycStatus = userProfileEkycStatus;
    this.userProfileUserName = userProfileUserName;
    this.userTierLockIcon = userTierLockIcon;
    this.userUpgradeTierMsg = userUpgradeTierMsg;
    this.userUpgradeTierNow = userUpgradeTierNow;
    this.viewUpgrade = viewUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no container to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params here; addView below does the attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.user_profile_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileHeaderLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The order of the fifteen lookups decides which id the error reports. If both img_copy and
    // userTierLockIcon are missing, id is R.id.img_copy at the break, because img_copy is the
    // third lookup and the lock icon the twelfth.
    missingId: {
      id = R.id.duitnowLayout;
      // findChildViewById returns the view cast to the declared type. If the view with this id is
      // not a ConstraintLayout, this assignment throws ClassCastException rather than breaking to
      // the missing-id error, and the same holds for each typed lookup below.
      ConstraintLayout duitnowLayout = ViewBindings.findChildViewById(rootView, id);
      if (duitnowLayout == null) {
        break missingId;
      }

      id = R.id.groupUpgradeTier;
      Group groupUpgradeTier = ViewBindings.findChildViewById(rootView, id);
      if (groupUpgradeTier == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_duitnow;
      ImageView imgDuitnow = ViewBindings.findChildViewById(rootView, id);
      if (imgDuitnow == null) {
        break missingId;
      }

      id = R.id.img_duitnow_account_number;
      ImageView imgDuitnowAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgDuitnowAccountNumber == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      FontTextView profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.txt_duitnow_account_number;
      FontTextView txtDuitnowAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDuitnowAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_duitnow_account_number_title;
      FontTextView txtDuitnowAccountNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDuitnowAccountNumberTitle == null) {
        break missingId;
      }

      id = R.id.userProfileAvatar;
      CircleImageView userProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileAvatar == null) {
        break missingId;
      }

      id = R.id.userProfileEkycStatus;
      FontTextView userProfileEkycStatus = ViewBindings.findChildViewById(rootView, id);
      if (userProfileEkycStatus == null) {
        break missingId;
      }

      id = R.id.userProfileUserName;
      FontTextView userProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (userProfileUserName == null) {
        break missingId;
      }

      id = R.id.userTierLockIcon;
      ImageView userTierLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (userTierLockIcon == null) {
        break missingId;
      }

      id = R.id.userUpgradeTierMsg;
      FontTextView userUpgradeTierMsg = ViewBindings.findChildViewById(rootView, id);
      if (userUpgradeTierMsg == null) {
        break missingId;
      }

      id = R.id.userUpgradeTierNow;
      FontTextView userUpgradeTierNow = ViewBindings.findChildViewById(rootView, id);
      if (userUpgradeTierNow == null) {
        break missingId;
      }

      id = R.id.viewUpgrade;
      // Assigned to View, so only presence is checked for this id, with no narrower type.
      View viewUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (viewUpgrade == null) {
        break missingId;
      }

      // The root cast comes after all children are found; a root of another type throws
      // ClassCastException here.
      return new UserProfileHeaderLayoutBinding((LinearLayout) rootView, duitnowLayout,
          groupUpgradeTier, imgCopy, imgDuitnow, imgDuitnowAccountNumber, profileEdit,
          txtDuitnowAccountNumber, txtDuitnowAccountNumberTitle, userProfileAvatar,
          userProfileEkycStatus, userProfileUserName, userTierLockIcon, userUpgradeTierMsg,
          userUpgradeTierNow, viewUpgrade);
    }
    // Resolves the id left from the failed step to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

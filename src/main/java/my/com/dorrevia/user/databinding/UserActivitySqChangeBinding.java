/*
 * Wraps the user_activity_sq_change layout in a holder. Its LinearLayout root holds a nested
 * LinearLayout, two FontTextViews, a CustomEditText, a CustomTextSelectLayout, a TButton and a
 * title view typed only as View. The inflate overloads build the tree and pass its root to bind.
 * bind checks seven ids in a fixed order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. Otherwise it builds a holder whose final public
 * fields point at the found views.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout;
import my.com.dorrevia.user.R;

public final class UserActivitySqChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root, so it is a different view from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FontTextView securityQuextionDescTv;

  @NonNull
  public final FontTextView securityQuextionTv;

  @NonNull
  public final CustomEditText sqChangeIl;

  @NonNull
  public final CustomTextSelectLayout sqChangeSl;

  @NonNull
  public final TButton sqChangeSubmitBtn;

  /**
   * Declared only as View, so any view type with this id is accepted, and callers must cast it to
   * use methods of a more specific type.
   */
  @NonNull
  public final View titleLayout;

  /**
   * Private, so a holder only comes from bind, which passes a non-null view for every argument.
   */
  private UserActivitySqChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull FontTextView securityQuextionDescTv,
      @NonNull FontTextView securityQuextionTv, @NonNull CustomEditText sqChangeIl,
      @NonNull CustomTextSelectLayout sqChangeSl, @NonNull TButton sqChangeSubmitBtn,
      @NonNull View titleLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.securityQuextionDescTv = securityQuextionDescTv;
    this.securityQuextionTv = securityQuextionTv;
    this.sqChangeIl = sqChangeIl;
    this.sqChangeSl = sqChangeSl;
    this.sqChangeSubmitBtn = sqChangeSubmitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySqChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySqChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the LinearLayout root as the return value; attaching is
    // done by addView below, and only when asked.
    View root = inflater.inflate(R.layout.user_activity_sq_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySqChangeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids are checked in this order; for example, if both sq_change_il and title_layout are
      // missing, only sq_change_il is reported, because the block exits at the first null.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.security_quextion_desc_tv;
      FontTextView securityQuextionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (securityQuextionDescTv == null) {
        break missingId;
      }

      id = R.id.security_quextion_tv;
      FontTextView securityQuextionTv = ViewBindings.findChildViewById(rootView, id);
      if (securityQuextionTv == null) {
        break missingId;
      }

      id = R.id.sq_change_il;
      CustomEditText sqChangeIl = ViewBindings.findChildViewById(rootView, id);
      if (sqChangeIl == null) {
        break missingId;
      }

      id = R.id.sq_change_sl;
      CustomTextSelectLayout sqChangeSl = ViewBindings.findChildViewById(rootView, id);
      if (sqChangeSl == null) {
        break missingId;
      }

      id = R.id.sq_change_submit_btn;
      TButton sqChangeSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sqChangeSubmitBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The lookup is typed as View here, so any view found under this id passes, whatever its
      // class.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; another type throws
      // ClassCastException.
      return new UserActivitySqChangeBinding((LinearLayout) rootView, mainLayout,
          securityQuextionDescTv, securityQuextionTv, sqChangeIl, sqChangeSl, sqChangeSubmitBtn,
          titleLayout);
    }
    // Reports the full "package:type/entry" name of the first missing view, such as one ending in
    // ":id/sq_change_submit_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the country-select phone-number layout: a fallback text, a flag image, a country
 * LinearLayout and a TNGDInput for the number, under a LinearLayout root. inflate builds the tree
 * and delegates to bind. bind finds the four children in a fixed order and throws with the first
 * missing id's resource name. The root is only cast, never searched for, and the children are
 * handed to the constructor only after all lookups succeed.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.user.R;

public final class UserLayoutSelectCountryInputNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FontTextView despite its prefix. If the view with this id in the layout is of another
   * type, the assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FontTextView ivCountryFailedFlag;

  @NonNull
  public final ImageView ivCountryFlag;

  /**
   * Found as a child by id, so it is a LinearLayout beneath the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TNGDInput tngdInputPhone;

  private UserLayoutSelectCountryInputNumberBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView ivCountryFailedFlag, @NonNull ImageView ivCountryFlag,
      @NonNull LinearLayout llCountry, @NonNull TNGDInput tngdInputPhone) {
    this.rootView = rootView;
    this.ivCountryFailedFlag = ivCountryFailedFlag;
    this.ivCountryFlag = ivCountryFlag;
    this.llCountry = llCountry;
    this.tngdInputPhone = tngdInputPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutSelectCountryInputNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the returned view the new root. When attachToParent is
   * true, a non-null parent is required because addView is called on it.
   */
  @NonNull
  public static UserLayoutSelectCountryInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_select_country_input_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutSelectCountryInputNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_country_failed_flag;
      FontTextView ivCountryFailedFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFailedFlag == null) {
        break missingId;
      }

      id = R.id.iv_country_flag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      // Checked last; with both the flag image and the input missing, the error names
      // iv_country_flag.
      id = R.id.tngd_input_phone;
      TNGDInput tngdInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (tngdInputPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups have passed.
      return new UserLayoutSelectCountryInputNumberBinding((LinearLayout) rootView,
          ivCountryFailedFlag, ivCountryFlag, llCountry, tngdInputPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

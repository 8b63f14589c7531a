/*
 * Wraps the full-page error layout: inflate builds it, and bind checks that the title bar, the
 * image and the two text views exist before storing them. The ConstraintLayout root is also stored
 * as clError, so getRoot and that field return the same object. If any child is absent, bind
 * throws with the name of the first id it could not find.
 */
package my.com.dorrevia.transportation.databinding;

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

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationCommonFullpageErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the root itself in bind, not from a child lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final CommonTitleView errorTitleView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final FontTextView tvErrorDescription;

  @NonNull
  public final FontTextView tvErrorTitle;

  private TransportationCommonFullpageErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clError, @NonNull CommonTitleView errorTitleView,
      @NonNull ImageView ivError, @NonNull FontTextView tvErrorDescription,
      @NonNull FontTextView tvErrorTitle) {
    this.rootView = rootView;
    this.clError = clError;
    this.errorTitleView = errorTitleView;
    this.ivError = ivError;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationCommonFullpageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root's XML layout parameters are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationCommonFullpageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, so the returned view is the layout root. The addView
    // call below attaches it only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.transportation_common_fullpage_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationCommonFullpageErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException
      // before any id is checked.
      ConstraintLayout clError = (ConstraintLayout) rootView;

      // Lookups run in this order. If both error_title_view and tv_error_title were absent, the
      // message would name error_title_view, since id still holds it after the break.
      id = R.id.error_title_view;
      CommonTitleView errorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleView == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      FontTextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      FontTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the new instance is
      // non-null.
      return new TransportationCommonFullpageErrorBinding((ConstraintLayout) rootView, clError,
          errorTitleView, ivError, tvErrorDescription, tvErrorTitle);
    }
    // Converts the failing id into its resource name for the exception message; for example, a
    // missing iv_error gives a name ending in id/iv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

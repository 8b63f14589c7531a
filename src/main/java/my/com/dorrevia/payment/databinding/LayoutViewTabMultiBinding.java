/*
 * Binds the layout_view_tab_multi layout: a LinearLayout root holding a plain View, an ImageView
 * and a TextView. inflate builds the tree and bind resolves the three children in order. If any is
 * missing, bind throws instead of returning a partial binding. The TextView is looked up by the
 * platform id android.R.id.text1, not by an id from the app's own resources.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.payment.R;

public final class LayoutViewTabMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View icSupportCircle;

  @NonNull
  public final ImageView lvtmIcon;

  @NonNull
  public final TextView text1;

  private LayoutViewTabMultiBinding(@NonNull LinearLayout rootView,
      @NonNull View icSupportCircle, @NonNull ImageView lvtmIcon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.icSupportCircle = icSupportCircle;
    this.lvtmIcon = lvtmIcon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewTabMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewTabMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation so the returned view is the layout root. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_view_tab_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewTabMultiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order ic_support_circle, lvtm_icon, text1. Example: if lvtm_icon is
    // missing, icSupportCircle is found but dropped, and the exception names lvtm_icon.
    missingId: {
      id = R.id.ic_support_circle;
      View icSupportCircle = ViewBindings.findChildViewById(rootView, id);
      if (icSupportCircle == null) {
        break missingId;
      }

      id = R.id.lvtm_icon;
      ImageView lvtmIcon = ViewBindings.findChildViewById(rootView, id);
      if (lvtmIcon == null) {
        break missingId;
      }

      // Here the id comes from the platform's R class, so a missing view is reported under the
      // android package, in the form android:id/text1.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LayoutViewTabMultiBinding((LinearLayout) rootView, icSupportCircle, lvtmIcon,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

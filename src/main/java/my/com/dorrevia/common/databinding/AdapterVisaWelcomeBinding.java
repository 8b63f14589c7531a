/*
 * Gives typed access to the adapter_visa_welcome layout: a LinearLayout root holding an image and
 * two FontTextView texts. inflate always ends in bind, which requires all three child IDs and
 * throws naming the first one not found, so an instance exists only when every view is present.
 */
package my.com.dorrevia.common.databinding;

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

import my.com.dorrevia.common.R;

public final class AdapterVisaWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView txtPageTip;

  private AdapterVisaWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull FontTextView title, @NonNull FontTextView txtPageTip) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.txtPageTip = txtPageTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVisaWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while never letting it attach lets the root take layout params
   * from parent. addView then attaches the root only on request, which needs a non-null parent.
   */
  @NonNull
  public static AdapterVisaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_visa_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVisaWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_page_tip;
      FontTextView txtPageTip = ViewBindings.findChildViewById(rootView, id);
      if (txtPageTip == null) {
        break missingId;
      }

      // rootView is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new AdapterVisaWelcomeBinding((LinearLayout) rootView, image, title, txtPageTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

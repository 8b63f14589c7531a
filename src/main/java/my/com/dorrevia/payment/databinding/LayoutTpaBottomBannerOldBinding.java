/*
 * Binds the layout_tpa_bottom_banner_old layout: a LinearLayout root with a single FontTextView
 * under the swipe_content id. inflate builds the tree and bind fetches that one child or throws
 * naming its id.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

public final class LayoutTpaBottomBannerOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView swipeContent;

  private LayoutTpaBottomBannerOldBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView swipeContent) {
    this.rootView = rootView;
    this.swipeContent = swipeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static LayoutTpaBottomBannerOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTpaBottomBannerOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root rather than parent, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.layout_tpa_bottom_banner_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTpaBottomBannerOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup here, so on failure id can only be R.id.swipe_content.
    missingId: {
      id = R.id.swipe_content;
      FontTextView swipeContent = ViewBindings.findChildViewById(rootView, id);
      if (swipeContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutTpaBottomBannerOldBinding((LinearLayout) rootView, swipeContent);
    }
    // The id is converted to its resource name so the message is readable rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

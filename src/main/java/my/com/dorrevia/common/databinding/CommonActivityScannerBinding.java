/*
 * Gives typed access to the common_activity_scanner layout, whose root is a FrameLayout: inflate
 * inflates it and bind finds its two descendant views by id, throwing if either is missing.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

public final class CommonActivityScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The id is all lowercase, commontitleview, so the field keeps that exact spelling.
   */
  @NonNull
  public final CommonTitleView commontitleview;

  @NonNull
  public final LinearLayout llScanContent;

  private CommonActivityScannerBinding(@NonNull FrameLayout rootView,
      @NonNull CommonTitleView commontitleview, @NonNull LinearLayout llScanContent) {
    this.rootView = rootView;
    this.commontitleview = commontitleview;
    this.llScanContent = llScanContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below so that bind gets the layout root, not parent.
    View root = inflater.inflate(R.layout.common_activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityScannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks here with id set to the missing view's id, which the code after the
    // block turns into the message.
    missingId: {
      id = R.id.commontitleview;
      CommonTitleView commontitleview = ViewBindings.findChildViewById(rootView, id);
      if (commontitleview == null) {
        break missingId;
      }

      id = R.id.llScanContent;
      LinearLayout llScanContent = ViewBindings.findChildViewById(rootView, id);
      if (llScanContent == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new CommonActivityScannerBinding((FrameLayout) rootView, commontitleview,
          llScanContent);
    }
    // If commontitleview is found but llScanContent is not, id holds R.id.llScanContent and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

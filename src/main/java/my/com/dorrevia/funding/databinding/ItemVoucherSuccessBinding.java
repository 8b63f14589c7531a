/*
 * Holds typed references to the two text views of the item_voucher_success layout. Both inflate
 * overloads end in bind, which finds the ftv_content and ftv_title children, then wraps them and
 * the root. A missing child makes bind throw a NullPointerException that names its id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class ItemVoucherSuccessBinding implements ViewBinding {
  /**
   * Set to the root that bind receives, cast to LinearLayout, so a root of any other type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvTitle;

  /**
   * Only bind calls this, once both lookups have returned non-null views.
   */
  private ItemVoucherSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView ftvContent, @NonNull FontTextView ftvTitle) {
    this.rootView = rootView;
    this.ftvContent = ftvContent;
    this.ftvTitle = ftvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView below attaches, and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_voucher_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The content lookup runs first, so if both ids are missing the error names ftv_content.
    missingId: {
      id = R.id.ftv_content;
      FontTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvContent == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      return new ItemVoucherSuccessBinding((LinearLayout) rootView, ftvContent, ftvTitle);
    }
    // getResourceName resolves the failing int id to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

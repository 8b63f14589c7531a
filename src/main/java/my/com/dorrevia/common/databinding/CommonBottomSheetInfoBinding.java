/*
 * Gives typed access to the views of the common_bottom_sheet_info layout. It finds three children
 * of a LinearLayout root by ID and throws if any is missing. Both inflate overloads end in bind,
 * which can also wrap a tree inflated elsewhere.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class CommonBottomSheetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvMsg;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Typed as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View viewLine;

  private CommonBottomSheetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvMsg, @NonNull FontTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the inflater returns the layout root that bind needs. A true attachToParent
    // then requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.common_bottom_sheet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomSheetInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_msg, tv_title, view_line. The first miss breaks here with id
    // naming it.
    missingId: {
      id = R.id.tv_msg;
      FontTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new CommonBottomSheetInfoBinding((LinearLayout) rootView, tvMsg, tvTitle, viewLine);
    }
    // If tv_msg is absent, the block exits at the first lookup; the message names tv_msg and the
    // other two IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

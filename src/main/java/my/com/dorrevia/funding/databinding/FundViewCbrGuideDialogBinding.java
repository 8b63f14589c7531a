/*
 * Gives typed access to the fund_view_cbr_guide_dialog layout, whose root is a PunchHoleLayout
 * holding an OK text, an arrow image, a title and a message. The root is exposed twice, through
 * getRoot and through the public punchHoleLayout field, and both refer to the same object. An
 * instance comes from either inflate overload or from bind on an already inflated view. bind
 * throws a NullPointerException naming the first missing child id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.coachmark.PunchHoleLayout;
import my.com.dorrevia.funding.R;

public final class FundViewCbrGuideDialogBinding implements ViewBinding {
  @NonNull
  private final PunchHoleLayout rootView;

  @NonNull
  public final FontTextView btnOk;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The same object as rootView, not a separate child, so changes made through either reference
   * affect the same view.
   */
  @NonNull
  public final PunchHoleLayout punchHoleLayout;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  private FundViewCbrGuideDialogBinding(@NonNull PunchHoleLayout rootView,
      @NonNull FontTextView btnOk, @NonNull ImageView ivArrow, @NonNull PunchHoleLayout punchHoleLayout,
      @NonNull FontTextView tvMessage, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivArrow = ivArrow;
    this.punchHoleLayout = punchHoleLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public PunchHoleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundViewCbrGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflating with attachToRoot false; a true attachToParent
   * needs a non-null parent.
   */
  @NonNull
  public static FundViewCbrGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_view_cbr_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_ok, iv_arrow, tv_message and tv_title, with the root taken between the second
   * and third.
   */
  @NonNull
  public static FundViewCbrGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      FontTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root's own view is
      // obtained by a cast instead of a lookup; if the root is not a PunchHoleLayout, this throws
      // ClassCastException before tv_message is even checked.
      PunchHoleLayout punchHoleLayout = (PunchHoleLayout) rootView;

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the same root again for the rootView parameter, so the first two constructor
      // arguments are one object.
      return new FundViewCbrGuideDialogBinding((PunchHoleLayout) rootView, btnOk, ivArrow,
          punchHoleLayout, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_wear_personal_data_detail_item layout: a ConstraintLayout root with two
 * FontTextViews and an ImageView. inflate creates the views and bind looks up all three by id,
 * throwing with the first missing id's name. Because bind is the only caller of the private
 * constructor, every instance holds three found views.
 */
package my.com.dorrevia.payment.databinding;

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

import my.com.dorrevia.payment.R;

public final class LayoutWearPersonalDataDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvAuthItemContent;

  @NonNull
  public final FontTextView ftvAuthItemTitle;

  @NonNull
  public final ImageView ivIconRight;

  /**
   * The arguments are stored as given, with no checks of their own; bind has already ensured they
   * are non-null.
   */
  private LayoutWearPersonalDataDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvAuthItemContent, @NonNull FontTextView ftvAuthItemTitle,
      @NonNull ImageView ivIconRight) {
    this.rootView = rootView;
    this.ftvAuthItemContent = ftvAuthItemContent;
    this.ftvAuthItemTitle = ftvAuthItemTitle;
    this.ivIconRight = ivIconRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWearPersonalDataDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWearPersonalDataDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, it still shapes the root's layout params even though attach is
    // false here. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.layout_wear_personal_data_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWearPersonalDataDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is ftv_auth_item_content, ftv_auth_item_title, iv_icon_right. If the title and the
    // icon are both missing, the content view is found, id stops at ftv_auth_item_title, and that
    // name appears in the exception.
    missingId: {
      id = R.id.ftv_auth_item_content;
      FontTextView ftvAuthItemContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvAuthItemContent == null) {
        break missingId;
      }

      id = R.id.ftv_auth_item_title;
      FontTextView ftvAuthItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvAuthItemTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon_right;
      ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new LayoutWearPersonalDataDetailItemBinding((ConstraintLayout) rootView,
          ftvAuthItemContent, ftvAuthItemTitle, ivIconRight);
    }
    // This line is only reached after a break, and the message then names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the service confirm dialog layout, a LinearLayout root holding a positive text, a header
 * image, a subtitle and a title, to typed fields. Both inflate overloads end in bind. bind checks
 * the four children in a fixed order and returns a binding only when all are found; otherwise it
 * throws for the first one missing.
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

public final class DialogServiceConfirmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnPositive;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  private DialogServiceConfirmViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btnPositive, @NonNull ImageView ivHeadImg,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.ivHeadImg = ivHeadImg;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and ignores its layout_ attributes until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_service_confirm_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws and no
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceConfirmViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it by resource name.
    int id;
    missingId: {
      id = R.id.btn_positive;
      FontTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      ImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view passed to bind throws
      // ClassCastException after all four lookups pass.
      return new DialogServiceConfirmViewBinding((LinearLayout) rootView, btnPositive, ivHeadImg,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

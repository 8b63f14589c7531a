/*
 * Binds layout_img_dialog, a LinearLayout root with an image, a title, a content text and an ok
 * text view. Both inflate overloads hand the inflated root to bind. bind looks up the four
 * children in order and builds the binding only if all exist; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class LayoutImgDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvOk;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivImg;

  private LayoutImgDialogBinding(@NonNull LinearLayout rootView, @NonNull FontTextView ftvContent,
      @NonNull FontTextView ftvOk, @NonNull FontTextView ftvTitle, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ftvContent = ftvContent;
    this.ftvOk = ftvOk;
    this.ftvTitle = ftvTitle;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout parameters. attachToParent true relies on the
    // addView below and fails on a null parent.
    View root = inflater.inflate(R.layout.layout_img_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search. If ftv_ok is absent, the block exits right after
    // ftv_content was found, with id equal to R.id.ftv_ok.
    missingId: {
      id = R.id.ftv_content;
      FontTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvContent == null) {
        break missingId;
      }

      id = R.id.ftv_ok;
      FontTextView ftvOk = ViewBindings.findChildViewById(rootView, id);
      if (ftvOk == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      return new LayoutImgDialogBinding((LinearLayout) rootView, ftvContent, ftvOk, ftvTitle, ivImg);
    }
    // getResourceName converts the stored id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

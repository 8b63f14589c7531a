/*
 * Gives typed access to a dialog layout with an image, a title, content text, and a negative and a
 * positive TButton. The inflate overloads create the view and delegate to bind. bind verifies each
 * of the five children by id and returns an immutable holder around the LinearLayout root. Callers
 * reach the buttons and text through the public final fields after binding.
 */
package my.com.dorrevia.funding.databinding;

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
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundDialogCardIsExpiredBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. It must be a LinearLayout, because bind casts the view
   * it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TButton btnNegative;

  @NonNull
  public final TButton btnPositive;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView ivImg;

  private FundDialogCardIsExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull TButton btnNegative, @NonNull TButton btnPositive, @NonNull FontTextView ftvContent,
      @NonNull FontTextView ftvTitle, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ftvContent = ftvContent;
    this.ftvTitle = ftvTitle;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogCardIsExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as calling the full version with no parent and attachToParent
    // false. The root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogCardIsExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater hands back the inflated root. Any attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.fund_dialog_card_is_expired, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true. The root is added only once,
      // here, because the inflater call did not attach it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogCardIsExpiredBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups go btn_negative, btn_positive, ftv_content, ftv_title, then iv_img. For
    // example, if ftv_content is missing, id equals R.id.ftv_content when the break happens, and
    // the image is never searched.
    missingId: {
      id = R.id.btn_negative;
      TButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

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

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Construction happens only after all five views are non-null, so every public field in the
      // instance is non-null.
      return new FundDialogCardIsExpiredBinding((LinearLayout) rootView, btnNegative, btnPositive,
          ftvContent, ftvTitle, ivImg);
    }
    // This line runs only after a break. The message uses the resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty credit card layout, holding an icon and a title text next to the
 * ConstraintLayout root. inflate inflates the layout and passes the root to bind, which resolves
 * the icon first and then the title. When both are missing, the error therefore names the icon. A
 * binding is built only when both children are found.
 */
package my.com.dorrevia.funding.databinding;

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

import my.com.dorrevia.funding.R;

public final class FundPaydirectEmptyCreditcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView txtTitle;

  private FundPaydirectEmptyCreditcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull FontTextView txtTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundPaydirectEmptyCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundPaydirectEmptyCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView call below, so
    // the returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.fund_paydirect_empty_creditcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundPaydirectEmptyCreditcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // A view carrying this id that is not an ImageView throws ClassCastException rather than the
      // missing-view NullPointerException.
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.txt_title;
      FontTextView txtTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new FundPaydirectEmptyCreditcardBinding((ConstraintLayout) rootView, ivIcon,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fund_visa_card_post_activation_item layout to typed fields: a ConstraintLayout holding
 * two TButton views, an image and two text views. Both inflate overloads create a detached root,
 * optionally add it to parent, and pass it to bind. bind resolves the five children in a fixed
 * order and throws on the first that is absent. Once built, the instance only holds these
 * references, and getRoot returns the inflated or supplied root.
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
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundVisaCardPostActivationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnNegative;

  @NonNull
  public final TButton btnPositive;

  @NonNull
  public final FontTextView content;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final FontTextView title;

  private FundVisaCardPostActivationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnNegative, @NonNull TButton btnPositive, @NonNull FontTextView content,
      @NonNull ImageView imageView1, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.content = content;
    this.imageView1 = imageView1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundVisaCardPostActivationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundVisaCardPostActivationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control. addView below then appends root
    // as the last child of parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_visa_card_post_activation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundVisaCardPostActivationItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for early returns. Any null result breaks out with id still
    // holding the missing ID, and reaching the return at the end of the block means all five views
    // were found.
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

      id = R.id.content;
      FontTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FundVisaCardPostActivationItemBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, content, imageView1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

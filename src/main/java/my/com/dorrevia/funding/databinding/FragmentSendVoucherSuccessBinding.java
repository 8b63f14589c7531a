/*
 * Binds the fragment_send_voucher_success layout to five typed child views and one nested binding
 * for an included subtree. bind finds each child, wraps the view_success_gift subtree with
 * ViewGiftBinding.bind, and then calls the private constructor. A missing id throws a
 * NullPointerException naming that resource.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FragmentSendVoucherSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this is a FontTextView, matching the type the lookup in bind assigns to it.
   */
  @NonNull
  public final FontTextView constraintLayoutName;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FontTextView textviewSend;

  @NonNull
  public final FontTextView title;

  /**
   * A nested binding object rather than a view; its own fields give access to views inside the
   * included subtree.
   */
  @NonNull
  public final ViewGiftBinding viewSuccessGift;

  private FragmentSendVoucherSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView constraintLayoutName, @NonNull ImageView imageview,
      @NonNull RecyclerView recyclerview, @NonNull FontTextView textviewSend,
      @NonNull FontTextView title, @NonNull ViewGiftBinding viewSuccessGift) {
    this.rootView = rootView;
    this.constraintLayoutName = constraintLayoutName;
    this.imageview = imageview;
    this.recyclerview = recyclerview;
    this.textviewSend = textviewSend;
    this.title = title;
    this.viewSuccessGift = viewSuccessGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendVoucherSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendVoucherSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below so that bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_send_voucher_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendVoucherSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, for the message after
    // it.
    missingId: {
      id = R.id.constraint_layout_name;
      FontTextView constraintLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutName == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_send;
      FontTextView textviewSend = ViewBindings.findChildViewById(rootView, id);
      if (textviewSend == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_success_gift;
      // Only the container under view_success_gift is checked here. Its contents are bound by the
      // ViewGiftBinding.bind call below.
      View viewSuccessGift = ViewBindings.findChildViewById(rootView, id);
      if (viewSuccessGift == null) {
        break missingId;
      }
      ViewGiftBinding binding_viewSuccessGift = ViewGiftBinding.bind(viewSuccessGift);

      // The root cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentSendVoucherSuccessBinding((ConstraintLayout) rootView,
          constraintLayoutName, imageview, recyclerview, textviewSend, title,
          binding_viewSuccessGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_gift layout, a ConstraintLayout holding an image, four text views and a divider,
 * to typed fields. bind takes the root itself as constraintGift, then looks up the remaining six
 * children in order. It throws a NullPointerException naming the first missing id. inflate just
 * builds the tree and delegates to bind.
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

public final class ViewGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the passed root, so changes made
   * through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout constraintGift;

  @NonNull
  public final ImageView imageviewGift;

  @NonNull
  public final FontTextView textviewGiftAwardUnitAmount;

  @NonNull
  public final FontTextView textviewGiftLeft;

  @NonNull
  public final FontTextView textviewGiftNumber;

  @NonNull
  public final FontTextView textviewGiftTitle;

  /**
   * Held as a plain View, so bind accepts any view type under view_line.
   */
  @NonNull
  public final View viewLine;

  private ViewGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintGift, @NonNull ImageView imageviewGift,
      @NonNull FontTextView textviewGiftAwardUnitAmount, @NonNull FontTextView textviewGiftLeft,
      @NonNull FontTextView textviewGiftNumber, @NonNull FontTextView textviewGiftTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.constraintGift = constraintGift;
    this.imageviewGift = imageviewGift;
    this.textviewGiftAwardUnitAmount = textviewGiftAwardUnitAmount;
    this.textviewGiftLeft = textviewGiftLeft;
    this.textviewGiftNumber = textviewGiftNumber;
    this.textviewGiftTitle = textviewGiftTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but attaches only when asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The root needs no lookup, so id is not assigned yet. No break can happen before the next
      // line sets id, so the error path always has an id to report. The cast throws
      // ClassCastException before any child is checked if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout constraintGift = (ConstraintLayout) rootView;

      id = R.id.imageview_gift;
      ImageView imageviewGift = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGift == null) {
        break missingId;
      }

      id = R.id.textview_gift_award_unit_amount;
      FontTextView textviewGiftAwardUnitAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftAwardUnitAmount == null) {
        break missingId;
      }

      id = R.id.textview_gift_left;
      FontTextView textviewGiftLeft = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftLeft == null) {
        break missingId;
      }

      id = R.id.textview_gift_number;
      FontTextView textviewGiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftNumber == null) {
        break missingId;
      }

      id = R.id.textview_gift_title;
      FontTextView textviewGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewGiftTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field; both casts refer to
      // the same object.
      return new ViewGiftBinding((ConstraintLayout) rootView, constraintGift, imageviewGift,
          textviewGiftAwardUnitAmount, textviewGiftLeft, textviewGiftNumber, textviewGiftTitle,
          viewLine);
    }
    // Resolves the failing id to its resource name for the message; this line is reached only
    // through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

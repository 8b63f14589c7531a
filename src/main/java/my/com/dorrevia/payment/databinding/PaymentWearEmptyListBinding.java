/*
 * Holds typed references to the six FontTextView children of the payment_wear_empty_list layout,
 * whose root is a ScrollView. Instances come from inflate, which creates the view tree and calls
 * bind, or from bind called on an existing root. bind resolves the children in a fixed order. It
 * either returns a holder in which every field is non-null or throws naming the first missing ID.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

public final class PaymentWearEmptyListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontTextView ftvBluetoothNotice;

  @NonNull
  public final FontTextView ftvNotice1;

  @NonNull
  public final FontTextView ftvNotice2;

  @NonNull
  public final FontTextView ftvTitle;

  /**
   * This field and ivSecond are typed as FontTextView, not ImageView. The views with these IDs
   * must therefore be FontTextViews, or the assignment from findChildViewById in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FontTextView ivFirst;

  @NonNull
  public final FontTextView ivSecond;

  private PaymentWearEmptyListBinding(@NonNull ScrollView rootView,
      @NonNull FontTextView ftvBluetoothNotice, @NonNull FontTextView ftvNotice1,
      @NonNull FontTextView ftvNotice2, @NonNull FontTextView ftvTitle,
      @NonNull FontTextView ivFirst, @NonNull FontTextView ivSecond) {
    this.rootView = rootView;
    this.ftvBluetoothNotice = ftvBluetoothNotice;
    this.ftvNotice1 = ftvNotice1;
    this.ftvNotice2 = ftvNotice2;
    this.ftvTitle = ftvTitle;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentWearEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentWearEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the return value the ScrollView root, which bind casts; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.payment_wear_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentWearEmptyListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id still set to that view's ID, and the
    // later lookups are skipped. For instance, a layout lacking both ftv_notice2 and ftv_title
    // fails naming ftv_notice2, because ftv_notice2 is checked first.
    missingId: {
      id = R.id.ftv_bluetooth_notice;
      FontTextView ftvBluetoothNotice = ViewBindings.findChildViewById(rootView, id);
      if (ftvBluetoothNotice == null) {
        break missingId;
      }

      id = R.id.ftv_notice1;
      FontTextView ftvNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (ftvNotice1 == null) {
        break missingId;
      }

      id = R.id.ftv_notice2;
      FontTextView ftvNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (ftvNotice2 == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.iv_first;
      FontTextView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      FontTextView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new PaymentWearEmptyListBinding((ScrollView) rootView, ftvBluetoothNotice,
          ftvNotice1, ftvNotice2, ftvTitle, ivFirst, ivSecond);
    }
    // Reached only by a break, since the block otherwise ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fund_view_receiver_p2p_input layout to typed final fields under a
 * ConstraintLayout root. Both inflate overloads end in bind, and a caller can also call bind
 * directly on a view tree it already holds. bind looks up nine children by resource ID in a fixed
 * order. It either returns an instance with every field set or throws, so a constructed binding
 * never holds a null view. Apart from these references the instance keeps no state, and getRoot
 * returns the same root that bind received.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundViewReceiverP2pInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView transferContacticon;

  @NonNull
  public final FontTextView transferContactname;

  @NonNull
  public final FontTextView transferContactnumber;

  @NonNull
  public final ImageView transferPersonMessageIvBg;

  @NonNull
  public final FontTextView transferTngname;

  private FundViewReceiverP2pInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideTop,
      @NonNull Guideline guideline, @NonNull ImageView transferContacticon,
      @NonNull FontTextView transferContactname, @NonNull FontTextView transferContactnumber,
      @NonNull ImageView transferPersonMessageIvBg, @NonNull FontTextView transferTngname) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideTop = guideTop;
    this.guideline = guideline;
    this.transferContacticon = transferContacticon;
    this.transferContactname = transferContactname;
    this.transferContactnumber = transferContactnumber;
    this.transferPersonMessageIvBg = transferPersonMessageIvBg;
    this.transferTngname = transferTngname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundViewReceiverP2pInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewReceiverP2pInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach. When parent is given it still supplies layout
    // params for the root, and any attaching happens on the next lines instead. If attachToParent
    // is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fund_view_receiver_p2p_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundViewReceiverP2pInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before it searches. When a lookup returns null and breaks out
    // of this block, id therefore still names the view that was absent. Lookups search the root's
    // descendants, not the root itself, and stop at the first missing view in this order.
    missingId: {
      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.transfer_contacticon;
      ImageView transferContacticon = ViewBindings.findChildViewById(rootView, id);
      if (transferContacticon == null) {
        break missingId;
      }

      id = R.id.transfer_contactname;
      FontTextView transferContactname = ViewBindings.findChildViewById(rootView, id);
      if (transferContactname == null) {
        break missingId;
      }

      id = R.id.transfer_contactnumber;
      FontTextView transferContactnumber = ViewBindings.findChildViewById(rootView, id);
      if (transferContactnumber == null) {
        break missingId;
      }

      id = R.id.transfer_person_message_iv_bg;
      ImageView transferPersonMessageIvBg = ViewBindings.findChildViewById(rootView, id);
      if (transferPersonMessageIvBg == null) {
        break missingId;
      }

      id = R.id.transfer_tngname;
      FontTextView transferTngname = ViewBindings.findChildViewById(rootView, id);
      if (transferTngname == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FundViewReceiverP2pInputBinding((ConstraintLayout) rootView, guideBottom, guideEnd,
          guideTop, guideline, transferContacticon, transferContactname, transferContactnumber,
          transferPersonMessageIvBg, transferTngname);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // guide_top is reported under its id/guide_top entry rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fund_view_receiver_cbr_contact layout. inflate builds
 * the tree from the layout resource, optionally adds it to a parent, and passes the root to bind.
 * bind looks up the seven required children by id, leaves the labeled block at the first one
 * missing and throws with its resource name; otherwise it casts the root and builds the binding,
 * which keeps these references for the life of the tree.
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

public final class FundViewReceiverCbrContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReminder;

  @NonNull
  public final ImageView ivIcReminder;

  @NonNull
  public final FontTextView transferContactcountry;

  @NonNull
  public final ImageView transferContacticon;

  @NonNull
  public final FontTextView transferContactnumber;

  @NonNull
  public final FontTextView transferTngname;

  @NonNull
  public final FontTextView tvReminder;

  private FundViewReceiverCbrContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReminder, @NonNull ImageView ivIcReminder,
      @NonNull FontTextView transferContactcountry, @NonNull ImageView transferContacticon,
      @NonNull FontTextView transferContactnumber, @NonNull FontTextView transferTngname,
      @NonNull FontTextView tvReminder) {
    this.rootView = rootView;
    this.clReminder = clReminder;
    this.ivIcReminder = ivIcReminder;
    this.transferContactcountry = transferContactcountry;
    this.transferContacticon = transferContacticon;
    this.transferContactnumber = transferContactnumber;
    this.transferTngname = transferTngname;
    this.tvReminder = tvReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so layout attributes on the root that depend on a parent are not
   * resolved.
   */
  @NonNull
  public static FundViewReceiverCbrContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewReceiverCbrContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params match that parent, while attaching is left to
    // the check below; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fund_view_receiver_cbr_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundViewReceiverCbrContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was not found.
      id = R.id.cl_reminder;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ConstraintLayout clReminder = ViewBindings.findChildViewById(rootView, id);
      if (clReminder == null) {
        break missingId;
      }

      id = R.id.iv_ic_reminder;
      ImageView ivIcReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivIcReminder == null) {
        break missingId;
      }

      id = R.id.transfer_contactcountry;
      FontTextView transferContactcountry = ViewBindings.findChildViewById(rootView, id);
      if (transferContactcountry == null) {
        break missingId;
      }

      id = R.id.transfer_contacticon;
      ImageView transferContacticon = ViewBindings.findChildViewById(rootView, id);
      if (transferContacticon == null) {
        break missingId;
      }

      id = R.id.transfer_contactnumber;
      FontTextView transferContactnumber = ViewBindings.findChildViewById(rootView, id);
      if (transferContactnumber == null) {
        break missingId;
      }

      id = R.id.transfer_tngname;
      FontTextView transferTngname = ViewBindings.findChildViewById(rootView, id);
      if (transferTngname == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      FontTextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups: a root that is not a ConstraintLayout but
      // has all seven children throws ClassCastException, while a missing child is reported first
      // as NullPointerException.
      return new FundViewReceiverCbrContactBinding((ConstraintLayout) rootView, clReminder,
          ivIcReminder, transferContactcountry, transferContacticon, transferContactnumber,
          transferTngname, tvReminder);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_reminder is reported
    // by name instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

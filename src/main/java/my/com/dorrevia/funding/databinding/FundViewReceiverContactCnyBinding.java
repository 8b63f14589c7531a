/*
 * Wraps the CNY variant of the receiver contact layout: a ConstraintLayout root with nine named
 * children, the same set as the plain receiver contact binding minus tv_nick_tngname. inflate
 * builds the tree and passes it to bind, which resolves each child id in order and throws on the
 * first one absent. When all are found it returns the holder that the private constructor fills.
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

/**
 * Has no tvNickTngname field and bind never searches for tv_nick_tngname, so a layout that
 * contains that view still binds here but the view is not exposed.
 */
public final class FundViewReceiverContactCnyBinding implements ViewBinding {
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

  /**
   * Stores references that bind has already checked, which is why it is private and bind is its
   * only caller.
   */
  private FundViewReceiverContactCnyBinding(@NonNull ConstraintLayout rootView,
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
  public static FundViewReceiverContactCnyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout parameters unresolved and the placement of
    // getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewReceiverContactCnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true a null parent throws
    // NullPointerException at addView, and a later bind failure leaves the view already in the
    // parent.
    View root = inflater.inflate(R.layout.fund_view_receiver_contact_cny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundViewReceiverContactCnyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss at any of the nine lookups leaves id set to that view's id; for example, if only
    // transfer_tngname is absent, the eight earlier lookups succeed and the message names
    // transfer_tngname.
    missingId: {
      id = R.id.guide_bottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.transfer_contacticon;
      // Each cast checks the found view's class, so a view with the right id but the wrong type
      // throws ClassCastException rather than being reported as missing.
      ImageView transferContacticon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transferContacticon == null) {
        break missingId;
      }

      id = R.id.transfer_contactname;
      FontTextView transferContactname = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferContactname == null) {
        break missingId;
      }

      id = R.id.transfer_contactnumber;
      FontTextView transferContactnumber = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferContactnumber == null) {
        break missingId;
      }

      id = R.id.transfer_person_message_iv_bg;
      ImageView transferPersonMessageIvBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transferPersonMessageIvBg == null) {
        break missingId;
      }

      id = R.id.transfer_tngname;
      FontTextView transferTngname = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (transferTngname == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root must be a ConstraintLayout
      // or this cast throws.
      return new FundViewReceiverContactCnyBinding((ConstraintLayout) rootView, guideBottom,
          guideEnd, guideTop, guideline, transferContacticon, transferContactname,
          transferContactnumber, transferPersonMessageIvBg, transferTngname);
    }
    // Runs only after a break and turns the stored id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

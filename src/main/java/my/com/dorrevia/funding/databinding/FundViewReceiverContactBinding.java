/*
 * Wraps the receiver contact layout, whose root is a ConstraintLayout, and keeps final references
 * to its ten named children. inflate builds the tree and passes its root to bind, which looks up
 * every child id in a fixed order and throws on the first one absent. When all are found it calls
 * the private constructor. The holder never changes after that, and getRoot returns the top view
 * for the caller to place on screen.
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

public final class FundViewReceiverContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideTop;

  /**
   * A fourth Guideline beside guide_bottom, guide_end and guide_top; bind requires it like the
   * others, so the layout must keep it while this field exists.
   */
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
   * Appears here but not in the CNY binding below, so code that handles both bindings cannot rely
   * on this field.
   */
  @NonNull
  public final FontTextView tvNickTngname;

  private FundViewReceiverContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideTop,
      @NonNull Guideline guideline, @NonNull ImageView transferContacticon,
      @NonNull FontTextView transferContactname, @NonNull FontTextView transferContactnumber,
      @NonNull ImageView transferPersonMessageIvBg, @NonNull FontTextView transferTngname,
      @NonNull FontTextView tvNickTngname) {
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
    this.tvNickTngname = tvNickTngname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundViewReceiverContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters resolved from a container and no attachment; the caller
    // adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundViewReceiverContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true the parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_view_receiver_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundViewReceiverContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched for, so after a break it names the first absent view,
    // for example guideline when the three guides before it exist but it does not.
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

      id = R.id.tv_nick_tngname;
      FontTextView tvNickTngname = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickTngname == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; another root type throws
      // ClassCastException only after every child has been found.
      return new FundViewReceiverContactBinding((ConstraintLayout) rootView, guideBottom, guideEnd,
          guideTop, guideline, transferContacticon, transferContactname, transferContactnumber,
          transferPersonMessageIvBg, transferTngname, tvNickTngname);
    }
    // getResourceName supplies the full name of the absent id for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

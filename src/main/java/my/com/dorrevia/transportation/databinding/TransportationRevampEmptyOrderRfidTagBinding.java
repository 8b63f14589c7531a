/*
 * Binds the transportation_revamp_empty_order_rfid_tag layout, rooted in a ConstraintLayout, to 21
 * required child views: LinearLayout containers, two ImageViews, three plain Views, a CdpWrapView
 * and many FontTextView labels. inflate builds the tree, optionally adds it to a parent, and
 * always finishes by calling bind. bind finds every child in a fixed order and throws a
 * NullPointerException naming the first missing one. Because there is no partial result, a binding
 * either exists with all 21 fields set or is not created at all.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.transportation.R;

/**
 * The constructor is private and only bind calls it, so each public field has been checked for
 * null before an instance exists.
 */
public final class TransportationRevampEmptyOrderRfidTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * advantageA to advantageD are containers looked up separately from their text views
   * txtAdvantageA to txtAdvantageD; both sets must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout advantageA;

  @NonNull
  public final LinearLayout advantageB;

  @NonNull
  public final LinearLayout advantageC;

  @NonNull
  public final LinearLayout advantageD;

  @NonNull
  public final LinearLayout btOrderTagInRevamp;

  /**
   * CdpWrapView comes from the common module; the view at R.id.cdp must be that class or a
   * subclass, otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CdpWrapView cdp;

  @NonNull
  public final ImageView imgRfidLogo;

  @NonNull
  public final ImageView imgSmartLogo;

  /**
   * lineA, lineB and lineC are typed as plain View, so any widget carrying those ids passes the
   * lookup; only their presence is checked.
   */
  @NonNull
  public final View lineA;

  @NonNull
  public final View lineB;

  @NonNull
  public final View lineC;

  @NonNull
  public final FontTextView tvOrderRfidTag;

  @NonNull
  public final FontTextView txtAdvantageA;

  @NonNull
  public final FontTextView txtAdvantageB;

  @NonNull
  public final FontTextView txtAdvantageC;

  @NonNull
  public final FontTextView txtAdvantageD;

  @NonNull
  public final FontTextView txtRfidTag;

  @NonNull
  public final FontTextView txtRfidTagAmount;

  @NonNull
  public final FontTextView txtSmartTag;

  @NonNull
  public final FontTextView txtSmartTagAmount;

  @NonNull
  public final FontTextView txtUseRfidTag;

  /**
   * Only stores the views; all null checks already happened in bind, the sole caller.
   */
  private TransportationRevampEmptyOrderRfidTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout advantageA, @NonNull LinearLayout advantageB,
      @NonNull LinearLayout advantageC, @NonNull LinearLayout advantageD,
      @NonNull LinearLayout btOrderTagInRevamp, @NonNull CdpWrapView cdp,
      @NonNull ImageView imgRfidLogo, @NonNull ImageView imgSmartLogo, @NonNull View lineA,
      @NonNull View lineB, @NonNull View lineC, @NonNull FontTextView tvOrderRfidTag,
      @NonNull FontTextView txtAdvantageA, @NonNull FontTextView txtAdvantageB,
      @NonNull FontTextView txtAdvantageC, @NonNull FontTextView txtAdvantageD,
      @NonNull FontTextView txtRfidTag, @NonNull FontTextView txtRfidTagAmount,
      @NonNull FontTextView txtSmartTag, @NonNull FontTextView txtSmartTagAmount,
      @NonNull FontTextView txtUseRfidTag) {
    this.rootView = rootView;
    this.advantageA = advantageA;
    this.advantageB = advantageB;
    this.advantageC = advantageC;
    this.advantageD = advantageD;
    this.btOrderTagInRevamp = btOrderTagInRevamp;
    this.cdp = cdp;
    this.imgRfidLogo = imgRfidLogo;
    this.imgSmartLogo = imgSmartLogo;
    this.lineA = lineA;
    this.lineB = lineB;
    this.lineC = lineC;
    this.tvOrderRfidTag = tvOrderRfidTag;
    this.txtAdvantageA = txtAdvantageA;
    this.txtAdvantageB = txtAdvantageB;
    this.txtAdvantageC = txtAdvantageC;
    this.txtAdvantageD = txtAdvantageD;
    this.txtRfidTag = txtRfidTag;
    this.txtRfidTagAmount = txtRfidTagAmount;
    this.txtSmartTag = txtSmartTag;
    this.txtSmartTagAmount = txtSmartTagAmount;
    this.txtUseRfidTag = txtUseRfidTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationRevampEmptyOrderRfidTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is reassigned before every lookup, so after a break it names the first of the 21 children
    // that is missing. For example, if the first five are found but R.id.cdp is not, id is
    // R.id.cdp, the remaining 15 lookups never run, and the error names cdp.
    missingId: {
      id = R.id.advantage_a;
      LinearLayout advantageA = ViewBindings.findChildViewById(rootView, id);
      if (advantageA == null) {
        break missingId;
      }

      id = R.id.advantage_b;
      LinearLayout advantageB = ViewBindings.findChildViewById(rootView, id);
      if (advantageB == null) {
        break missingId;
      }

      id = R.id.advantage_c;
      LinearLayout advantageC = ViewBindings.findChildViewById(rootView, id);
      if (advantageC == null) {
        break missingId;
      }

      id = R.id.advantage_d;
      LinearLayout advantageD = ViewBindings.findChildViewById(rootView, id);
      if (advantageD == null) {
        break missingId;
      }

      id = R.id.bt_order_tag_in_revamp;
      LinearLayout btOrderTagInRevamp = ViewBindings.findChildViewById(rootView, id);
      if (btOrderTagInRevamp == null) {
        break missingId;
      }

      id = R.id.cdp;
      CdpWrapView cdp = ViewBindings.findChildViewById(rootView, id);
      if (cdp == null) {
        break missingId;
      }

      id = R.id.img_rfid_logo;
      ImageView imgRfidLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgRfidLogo == null) {
        break missingId;
      }

      id = R.id.img_smart_logo;
      ImageView imgSmartLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSmartLogo == null) {
        break missingId;
      }

      id = R.id.line_a;
      View lineA = ViewBindings.findChildViewById(rootView, id);
      if (lineA == null) {
        break missingId;
      }

      id = R.id.line_b;
      View lineB = ViewBindings.findChildViewById(rootView, id);
      if (lineB == null) {
        break missingId;
      }

      id = R.id.line_c;
      View lineC = ViewBindings.findChildViewById(rootView, id);
      if (lineC == null) {
        break missingId;
      }

      id = R.id.tv_order_rfid_tag;
      FontTextView tvOrderRfidTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRfidTag == null) {
        break missingId;
      }

      id = R.id.txt_advantage_a;
      FontTextView txtAdvantageA = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvantageA == null) {
        break missingId;
      }

      id = R.id.txt_advantage_b;
      FontTextView txtAdvantageB = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvantageB == null) {
        break missingId;
      }

      id = R.id.txt_advantage_c;
      FontTextView txtAdvantageC = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvantageC == null) {
        break missingId;
      }

      id = R.id.txt_advantage_d;
      FontTextView txtAdvantageD = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvantageD == null) {
        break missingId;
      }

      id = R.id.txt_rfid_tag;
      FontTextView txtRfidTag = ViewBindings.findChildViewById(rootView, id);
      if (txtRfidTag == null) {
        break missingId;
      }

      id = R.id.txt_rfid_tag_amount;
      FontTextView txtRfidTagAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtRfidTagAmount == null) {
        break missingId;
      }

      id = R.id.txt_smart_tag;
      FontTextView txtSmartTag = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartTag == null) {
        break missingId;
      }

      id = R.id.txt_smart_tag_amount;
      FontTextView txtSmartTagAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartTagAmount == null) {
        break missingId;
      }

      id = R.id.txt_use_rfid_tag;
      FontTextView txtUseRfidTag = ViewBindings.findChildViewById(rootView, id);
      if (txtUseRfidTag == null) {
        break missingId;
      }

      // The root is cast only after all 21 children are found; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new TransportationRevampEmptyOrderRfidTagBinding((ConstraintLayout) rootView,
          advantageA, advantageB, advantageC, advantageD, btOrderTagInRevamp, cdp, imgRfidLogo,
          imgSmartLogo, lineA, lineB, lineC, tvOrderRfidTag, txtAdvantageA, txtAdvantageB,
          txtAdvantageC, txtAdvantageD, txtRfidTag, txtRfidTagAmount, txtSmartTag,
          txtSmartTagAmount, txtUseRfidTag);
    }
    // The message carries the resource name of the id left by the break, such as one ending in
    // id/line_b, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransportationRevampEmptyOrderRfidTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: LayoutInflater then has nothing to build the root's layout params against, so its
    // layout_ attributes are ignored until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationRevampEmptyOrderRfidTagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params. The root joins the
    // parent only through the addView below, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.transportation_revamp_empty_order_rfid_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

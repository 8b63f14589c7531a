/*
 * Binds the transportation_revamp_empty_how_install_tag layout, rooted in a ConstraintLayout, to
 * eight required child views: one ImageView, one LinearLayout and six FontTextView labels. inflate
 * builds the tree without attaching it, adds it to the parent only on request, then calls bind.
 * bind looks each child up in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names that view's resource. A returned binding therefore has every
 * field non-null.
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

import my.com.dorrevia.transportation.R;

/**
 * The constructor is private, so instances come only from bind, after every child has passed its
 * null check; the final fields keep pointing at the same views.
 */
public final class TransportationRevampEmptyHowInstallTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInstallSwitch;

  @NonNull
  public final LinearLayout llHowInstallExpand;

  @NonNull
  public final FontTextView txtHowInstallRfid;

  @NonNull
  public final FontTextView txtHowInstallStepA;

  @NonNull
  public final FontTextView txtHowInstallStepB;

  @NonNull
  public final FontTextView txtHowInstallStepC;

  @NonNull
  public final FontTextView txtOr;

  @NonNull
  public final FontTextView txtStickTag;

  private TransportationRevampEmptyHowInstallTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInstallSwitch, @NonNull LinearLayout llHowInstallExpand,
      @NonNull FontTextView txtHowInstallRfid, @NonNull FontTextView txtHowInstallStepA,
      @NonNull FontTextView txtHowInstallStepB, @NonNull FontTextView txtHowInstallStepC,
      @NonNull FontTextView txtOr, @NonNull FontTextView txtStickTag) {
    this.rootView = rootView;
    this.ivInstallSwitch = ivInstallSwitch;
    this.llHowInstallExpand = llHowInstallExpand;
    this.txtHowInstallRfid = txtHowInstallRfid;
    this.txtHowInstallStepA = txtHowInstallStepA;
    this.txtHowInstallStepB = txtHowInstallStepB;
    this.txtHowInstallStepC = txtHowInstallStepC;
    this.txtOr = txtOr;
    this.txtStickTag = txtStickTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationRevampEmptyHowInstallTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so when break leaves the block, id holds the first
    // missing view. For example, if iv_install_switch is found but ll_how_install_expand is not,
    // id is R.id.ll_how_install_expand and the six later lookups are skipped.
    missingId: {
      id = R.id.iv_install_switch;
      ImageView ivInstallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivInstallSwitch == null) {
        break missingId;
      }

      id = R.id.ll_how_install_expand;
      LinearLayout llHowInstallExpand = ViewBindings.findChildViewById(rootView, id);
      if (llHowInstallExpand == null) {
        break missingId;
      }

      id = R.id.txt_how_install_rfid;
      // findChildViewById returns its result cast to the declared type, so a view with this id but
      // a class other than FontTextView throws ClassCastException at this assignment rather than
      // the missing-view error.
      FontTextView txtHowInstallRfid = ViewBindings.findChildViewById(rootView, id);
      if (txtHowInstallRfid == null) {
        break missingId;
      }

      id = R.id.txt_how_install_step_a;
      FontTextView txtHowInstallStepA = ViewBindings.findChildViewById(rootView, id);
      if (txtHowInstallStepA == null) {
        break missingId;
      }

      id = R.id.txt_how_install_step_b;
      FontTextView txtHowInstallStepB = ViewBindings.findChildViewById(rootView, id);
      if (txtHowInstallStepB == null) {
        break missingId;
      }

      id = R.id.txt_how_install_step_c;
      FontTextView txtHowInstallStepC = ViewBindings.findChildViewById(rootView, id);
      if (txtHowInstallStepC == null) {
        break missingId;
      }

      id = R.id.txt_or;
      FontTextView txtOr = ViewBindings.findChildViewById(rootView, id);
      if (txtOr == null) {
        break missingId;
      }

      id = R.id.txt_stick_tag;
      FontTextView txtStickTag = ViewBindings.findChildViewById(rootView, id);
      if (txtStickTag == null) {
        break missingId;
      }

      // The root is cast last, after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TransportationRevampEmptyHowInstallTagBinding((ConstraintLayout) rootView,
          ivInstallSwitch, llHowInstallExpand, txtHowInstallRfid, txtHowInstallStepA,
          txtHowInstallStepB, txtHowInstallStepC, txtOr, txtStickTag);
    }
    // getResourceName turns the int id into its package-qualified name, for example one ending in
    // id/txt_or, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransportationRevampEmptyHowInstallTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationRevampEmptyHowInstallTagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes are read against it, but attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.transportation_revamp_empty_how_install_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

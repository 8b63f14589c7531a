/*
 * Binds the nine required views of the transportation_activity_rfid_terminal layout into final
 * fields, so screen code can reach them directly. Both inflate overloads build the tree and pass
 * its root to bind. bind finds each child by id, stops at the first one that is absent and throws
 * with that id's resource name. Otherwise it hands every view to the private constructor, and
 * getRoot then returns the root ConstraintLayout.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.dropdown.DropDownRound;
import com.torlador.uikitsdk.view.input.TngInputRound;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityRfidTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnTerminalSubmit;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final DropDownRound idReasonRfidTerminaltion;

  @NonNull
  public final ImageView ivTransportationRfidVisual;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final CommentBottomButton transportationShowText;

  @NonNull
  public final FontTextView tvAskTitle;

  @NonNull
  public final TngInputRound tvRemarksRfidTermination;

  /**
   * Only bind calls this, with arguments in the same order as the parameters. The differing view
   * types turn most swaps into compile errors, but rootView and footer are both ConstraintLayout
   * and could be exchanged with no error.
   */
  private TransportationActivityRfidTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnTerminalSubmit, @NonNull CommonTitleView commonTitleView,
      @NonNull ConstraintLayout footer, @NonNull DropDownRound idReasonRfidTerminaltion,
      @NonNull ImageView ivTransportationRfidVisual, @NonNull NestedScrollView nsvContent,
      @NonNull CommentBottomButton transportationShowText, @NonNull FontTextView tvAskTitle,
      @NonNull TngInputRound tvRemarksRfidTermination) {
    this.rootView = rootView;
    this.btnTerminalSubmit = btnTerminalSubmit;
    this.commonTitleView = commonTitleView;
    this.footer = footer;
    this.idReasonRfidTerminaltion = idReasonRfidTerminaltion;
    this.ivTransportationRfidVisual = ivTransportationRfidVisual;
    this.nsvContent = nsvContent;
    this.transportationShowText = transportationShowText;
    this.tvAskTitle = tvAskTitle;
    this.tvRemarksRfidTermination = tvRemarksRfidTermination;
  }

  /**
   * Returns the root that bind received and cast, unchanged on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityRfidTerminalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout parameters during inflation. The root is added afterwards
   * by addView when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static TransportationActivityRfidTerminalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_activity_rfid_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidTerminalBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // If several views are missing, the reported id is the earliest in this order. With footer
      // absent, btn_terminal_submit and common_title_view are found first, and footer is named.
      id = R.id.btn_terminal_submit;
      TButton btnTerminalSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnTerminalSubmit == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.id_reason_rfid_terminaltion;
      DropDownRound idReasonRfidTerminaltion = ViewBindings.findChildViewById(rootView, id);
      if (idReasonRfidTerminaltion == null) {
        break missingId;
      }

      id = R.id.iv_transportation_rfid_visual;
      ImageView ivTransportationRfidVisual = ViewBindings.findChildViewById(rootView, id);
      if (ivTransportationRfidVisual == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.transportation_show_text;
      CommentBottomButton transportationShowText = ViewBindings.findChildViewById(rootView, id);
      if (transportationShowText == null) {
        break missingId;
      }

      id = R.id.tv_ask_title;
      FontTextView tvAskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskTitle == null) {
        break missingId;
      }

      id = R.id.tv_remarks_rfid_termination;
      // The lookup result must be a TngInputRound; a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      TngInputRound tvRemarksRfidTermination = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksRfidTermination == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a ConstraintLayout,
      // even if all nine children were found.
      return new TransportationActivityRfidTerminalBinding((ConstraintLayout) rootView,
          btnTerminalSubmit, commonTitleView, footer, idReasonRfidTerminaltion,
          ivTransportationRfidVisual, nsvContent, transportationShowText, tvAskTitle,
          tvRemarksRfidTermination);
    }
    // Reached only through a break, with id still holding the failed lookup's id. That id is
    // converted to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of a dialog layout: a close icon, a bottom container, link, QR
 * and share icons, a background image, a spacer and six text views. inflate builds the tree and
 * hands it to bind. bind resolves all thirteen children in a fixed order and then wraps them in an
 * instance whose public fields never change. A caller that inflates the layout some other way can
 * call bind directly, and gets the same checks.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundDialogAnimateBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind requires it to be a ConstraintLayout, because it
   * casts the passed view before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout consBottom;

  @NonNull
  public final FontTextView fontTextWish;

  @NonNull
  public final ImageView imageLink;

  @NonNull
  public final ImageView imageQr;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView ivPacketBg;

  @NonNull
  public final Space space;

  @NonNull
  public final FontTextView textShare;

  @NonNull
  public final FontTextView tvFrom;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvNotes;

  @NonNull
  public final FontTextView tvRm;

  private FundDialogAnimateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout consBottom, @NonNull FontTextView fontTextWish,
      @NonNull ImageView imageLink, @NonNull ImageView imageQr, @NonNull ImageView imageShare,
      @NonNull ImageView ivPacketBg, @NonNull Space space, @NonNull FontTextView textShare,
      @NonNull FontTextView tvFrom, @NonNull FontTextView tvName, @NonNull FontTextView tvNotes,
      @NonNull FontTextView tvRm) {
    this.rootView = rootView;
    this.close = close;
    this.consBottom = consBottom;
    this.fontTextWish = fontTextWish;
    this.imageLink = imageLink;
    this.imageQr = imageQr;
    this.imageShare = imageShare;
    this.ivPacketBg = ivPacketBg;
    this.space = space;
    this.textShare = textShare;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.tvRm = tvRm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogAnimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attachment means the root gets no layout params from a
    // container. The caller is expected to add it to a dialog or window later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogAnimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater returns the inflated root instead of
    // the parent. Attaching is then done by the explicit addView below, only when requested.
    View root = inflater.inflate(R.layout.fund_dialog_animate, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent. Calling the three-argument overload with a null parent
      // and true fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogAnimateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed and stop at the first null. For example, if tv_name is
    // missing, id holds R.id.tv_name, tv_notes and tv_rm are never searched, and the exception
    // names tv_name.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cons_bottom;
      // cons_bottom is looked up like the other children rather than taken from the root. So the
      // root and this container are separate ConstraintLayouts.
      ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.font_text_wish;
      FontTextView fontTextWish = ViewBindings.findChildViewById(rootView, id);
      if (fontTextWish == null) {
        break missingId;
      }

      id = R.id.image_link;
      ImageView imageLink = ViewBindings.findChildViewById(rootView, id);
      if (imageLink == null) {
        break missingId;
      }

      id = R.id.image_qr;
      ImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.iv_packet_bg;
      ImageView ivPacketBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPacketBg == null) {
        break missingId;
      }

      id = R.id.space;
      // The space view is required like every other entry. A layout without it fails binding even
      // though the view may carry no content.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_share;
      FontTextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.tv_from;
      FontTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      FontTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_rm;
      FontTextView tvRm = ViewBindings.findChildViewById(rootView, id);
      if (tvRm == null) {
        break missingId;
      }

      // The cast happens only after every child has been found. So a wrongly typed root surfaces
      // as ClassCastException, but only when no view is missing.
      return new FundDialogAnimateBinding((ConstraintLayout) rootView, close, consBottom,
          fontTextWish, imageLink, imageQr, imageShare, ivPacketBg, space, textShare, tvFrom,
          tvName, tvNotes, tvRm);
    }
    // This line is reached only by a break. id still holds the value assigned just before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

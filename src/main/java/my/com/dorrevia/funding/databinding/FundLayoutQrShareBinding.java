/*
 * Gives typed access to the views of the fund_layout_qr_share layout: a FrameLayout root with a
 * CardView, two ImageViews and two FontTextViews. inflate builds the tree from the layout and
 * hands it to bind. bind resolves each child by id in turn and either returns the binding or
 * throws, naming the first id it cannot find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutQrShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fundDuitDownloadQr;

  /**
   * Typed as CardView; bind fails with ClassCastException if the view carrying this id is of
   * another class.
   */
  @NonNull
  public final CardView fundDuitnowQRImg;

  @NonNull
  public final ImageView imageQrShare;

  @NonNull
  public final FontTextView recevieQrtextQr;

  @NonNull
  public final FontTextView textViewName;

  private FundLayoutQrShareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fundDuitDownloadQr, @NonNull CardView fundDuitnowQRImg,
      @NonNull ImageView imageQrShare, @NonNull FontTextView recevieQrtextQr,
      @NonNull FontTextView textViewName) {
    this.rootView = rootView;
    this.fundDuitDownloadQr = fundDuitDownloadQr;
    this.fundDuitnowQRImg = fundDuitnowQRImg;
    this.imageQrShare = imageQrShare;
    this.recevieQrtextQr = recevieQrtextQr;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutQrShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutQrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. parent only contributes
    // layout params, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_layout_qr_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutQrShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids here mix forms such as fundDuitDownloadQr, textView_name and image_qr_share. bind uses
      // each exactly as declared, so renaming one in the layout must be matched here.
      id = R.id.fundDuitDownloadQr;
      ImageView fundDuitDownloadQr = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitDownloadQr == null) {
        break missingId;
      }

      id = R.id.fundDuitnowQRImg;
      CardView fundDuitnowQRImg = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowQRImg == null) {
        break missingId;
      }

      id = R.id.image_qr_share;
      ImageView imageQrShare = ViewBindings.findChildViewById(rootView, id);
      if (imageQrShare == null) {
        break missingId;
      }

      id = R.id.recevie_qrtext_qr;
      FontTextView recevieQrtextQr = ViewBindings.findChildViewById(rootView, id);
      if (recevieQrtextQr == null) {
        break missingId;
      }

      id = R.id.textView_name;
      FontTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a FrameLayout.
      return new FundLayoutQrShareBinding((FrameLayout) rootView, fundDuitDownloadQr,
          fundDuitnowQRImg, imageQrShare, recevieQrtextQr, textViewName);
    }
    // For example, with recevie_qrtext_qr absent, id is left at R.id.recevie_qrtext_qr and
    // textView_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

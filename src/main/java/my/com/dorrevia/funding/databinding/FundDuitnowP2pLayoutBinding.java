/*
 * Holds typed references to the views of the fund_duitnow_p2p_layout resource, whose root is a
 * CardView, so callers can reach them without their own findViewById calls. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up ten child views by id and either
 * returns a binding holding all of them or throws on the first one that is absent. Once built, a
 * binding never changes; its fields point at the view objects inside the tree.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundDuitnowP2pLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private so callers reach it only through that override, typed as
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout fundDuitNowErrorView;

  @NonNull
  public final CardView fundDuitNowQrCode;

  @NonNull
  public final CommentBottomButton fundDuitNowQrDownload;

  @NonNull
  public final FontTextView fundDuitNowQrTitle;

  @NonNull
  public final FontTextView fundDuitnowErrorContent;

  @NonNull
  public final FontTextView fundDuitnowErrorTitle;

  @NonNull
  public final ImageView fundDuitnowQr;

  @NonNull
  public final ConstraintLayout fundDuitnowQrLayout;

  @NonNull
  public final CommentBottomButton fundDutiReceiveAmountCTa;

  @NonNull
  public final FontTextView fundReceiveName;

  /**
   * Private so instances come only from bind, which passes views it has already found; the
   * constructor itself checks nothing.
   */
  private FundDuitnowP2pLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout fundDuitNowErrorView, @NonNull CardView fundDuitNowQrCode,
      @NonNull CommentBottomButton fundDuitNowQrDownload, @NonNull FontTextView fundDuitNowQrTitle,
      @NonNull FontTextView fundDuitnowErrorContent, @NonNull FontTextView fundDuitnowErrorTitle,
      @NonNull ImageView fundDuitnowQr, @NonNull ConstraintLayout fundDuitnowQrLayout,
      @NonNull CommentBottomButton fundDutiReceiveAmountCTa,
      @NonNull FontTextView fundReceiveName) {
    this.rootView = rootView;
    this.fundDuitNowErrorView = fundDuitNowErrorView;
    this.fundDuitNowQrCode = fundDuitNowQrCode;
    this.fundDuitNowQrDownload = fundDuitNowQrDownload;
    this.fundDuitNowQrTitle = fundDuitNowQrTitle;
    this.fundDuitnowErrorContent = fundDuitnowErrorContent;
    this.fundDuitnowErrorTitle = fundDuitnowErrorTitle;
    this.fundDuitnowQr = fundDuitnowQr;
    this.fundDuitnowQrLayout = fundDuitnowQrLayout;
    this.fundDutiReceiveAmountCTa = fundDutiReceiveAmountCTa;
    this.fundReceiveName = fundReceiveName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument overload when the view will sit inside one.
   */
  @NonNull
  public static FundDuitnowP2pLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static FundDuitnowP2pLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still gives the root layout params from
    // parent. Attaching explicitly below means inflate returns the layout's own root, not parent,
    // so bind receives the right view.
    View root = inflater.inflate(R.layout.fund_duitnow_p2p_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in field order and stops at the first absent one. For example, if
   * fundDuitnowQr and fundReceiveName are both missing, the exception names fundDuitnowQr because
   * it is looked up earlier.
   */
  @NonNull
  public static FundDuitnowP2pLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the exception, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.fundDuitNowErrorView;
      // findChildViewById searches the views below the root, not the root itself. Its generic
      // result is assigned to the declared type, so a view with the right id but another class
      // fails here with ClassCastException.
      LinearLayout fundDuitNowErrorView = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitNowErrorView == null) {
        break missingId;
      }

      id = R.id.fundDuitNowQrCode;
      CardView fundDuitNowQrCode = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitNowQrCode == null) {
        break missingId;
      }

      id = R.id.fundDuitNowQrDownload;
      CommentBottomButton fundDuitNowQrDownload = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitNowQrDownload == null) {
        break missingId;
      }

      id = R.id.fundDuitNowQrTitle;
      FontTextView fundDuitNowQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitNowQrTitle == null) {
        break missingId;
      }

      id = R.id.fundDuitnowErrorContent;
      FontTextView fundDuitnowErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowErrorContent == null) {
        break missingId;
      }

      id = R.id.fundDuitnowErrorTitle;
      FontTextView fundDuitnowErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowErrorTitle == null) {
        break missingId;
      }

      id = R.id.fundDuitnowQr;
      ImageView fundDuitnowQr = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowQr == null) {
        break missingId;
      }

      id = R.id.fundDuitnowQrLayout;
      ConstraintLayout fundDuitnowQrLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowQrLayout == null) {
        break missingId;
      }

      id = R.id.fundDutiReceiveAmountCTa;
      CommentBottomButton fundDutiReceiveAmountCTa = ViewBindings.findChildViewById(rootView, id);
      if (fundDutiReceiveAmountCTa == null) {
        break missingId;
      }

      id = R.id.fundReceiveName;
      FontTextView fundReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (fundReceiveName == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws ClassCastException
      // rather than the missing-view exception.
      return new FundDuitnowP2pLayoutBinding((CardView) rootView, fundDuitNowErrorView,
          fundDuitNowQrCode, fundDuitNowQrDownload, fundDuitNowQrTitle, fundDuitnowErrorContent,
          fundDuitnowErrorTitle, fundDuitnowQr, fundDuitnowQrLayout, fundDutiReceiveAmountCTa,
          fundReceiveName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of one card-art panel whose root is a CardView. The panel contains a nested
 * card-details section, a copy row for the card number, status and lock indicators, two Lottie
 * animation views, a new-card guide and a ScratchView. bind first finds the card-details section
 * and binds it through its own holder, then checks the remaining ten ids in order, and finally
 * reuses the root as viewCardBg. FundLayoutVisaCardArtAreaBinding calls this same bind for its
 * nested section, so a missing id here also stops that outer holder from being built.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.visa.view.ScratchView;

public final class FundLayoutVisaCardArtBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposed as a holder whose fields reach the views inside the section with id clCardDetailNew.
   * It is built before any other lookup in bind.
   */
  @NonNull
  public final FundLayoutVisaCardDetailsNewBinding clCardDetailNew;

  @NonNull
  public final LinearLayout flCardNumberCopy;

  @NonNull
  public final TextView ftvCardNumberEncryptionInter;

  @NonNull
  public final FontTextView ftvCopy;

  @NonNull
  public final FontTextView ftvTipsLocked;

  @NonNull
  public final ImageView ivCardStatus;

  @NonNull
  public final LottieAnimationView lavLockAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ConstraintLayout newCardGuid;

  @NonNull
  public final ScratchView scratchView;

  @NonNull
  public final FontTextView swipeHint;

  /**
   * Refers to the same CardView object as rootView, so getRoot and this field give the same view.
   */
  @NonNull
  public final CardView viewCardBg;

  private FundLayoutVisaCardArtBinding(@NonNull CardView rootView,
      @NonNull FundLayoutVisaCardDetailsNewBinding clCardDetailNew,
      @NonNull LinearLayout flCardNumberCopy, @NonNull TextView ftvCardNumberEncryptionInter,
      @NonNull FontTextView ftvCopy, @NonNull FontTextView ftvTipsLocked,
      @NonNull ImageView ivCardStatus, @NonNull LottieAnimationView lavLockAnimation,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout newCardGuid,
      @NonNull ScratchView scratchView, @NonNull FontTextView swipeHint,
      @NonNull CardView viewCardBg) {
    this.rootView = rootView;
    this.clCardDetailNew = clCardDetailNew;
    this.flCardNumberCopy = flCardNumberCopy;
    this.ftvCardNumberEncryptionInter = ftvCardNumberEncryptionInter;
    this.ftvCopy = ftvCopy;
    this.ftvTipsLocked = ftvTipsLocked;
    this.ivCardStatus = ivCardStatus;
    this.lavLockAnimation = lavLockAnimation;
    this.lottieAnimationView = lottieAnimationView;
    this.newCardGuid = newCardGuid;
    this.scratchView = scratchView;
    this.swipeHint = swipeHint;
    this.viewCardBg = viewCardBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutVisaCardArtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters until the
    // caller adds the card to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutVisaCardArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only lends layout parameters. addView
    // attaches the root afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_layout_visa_card_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutVisaCardArtBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The details section is bound right after it is found, before the other ids are checked. If
      // that inner bind throws, the later lookups never run, and its exception, not this method's,
      // reports the failure.
      id = R.id.clCardDetailNew;
      View clCardDetailNew = ViewBindings.findChildViewById(rootView, id);
      if (clCardDetailNew == null) {
        break missingId;
      }
      FundLayoutVisaCardDetailsNewBinding binding_clCardDetailNew = FundLayoutVisaCardDetailsNewBinding.bind(clCardDetailNew);

      id = R.id.fl_card_number_copy;
      LinearLayout flCardNumberCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCardNumberCopy == null) {
        break missingId;
      }

      id = R.id.ftv_card_number_encryption_inter;
      TextView ftvCardNumberEncryptionInter = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardNumberEncryptionInter == null) {
        break missingId;
      }

      id = R.id.ftv_copy;
      FontTextView ftvCopy = ViewBindings.findChildViewById(rootView, id);
      if (ftvCopy == null) {
        break missingId;
      }

      id = R.id.ftv_tips_locked;
      FontTextView ftvTipsLocked = ViewBindings.findChildViewById(rootView, id);
      if (ftvTipsLocked == null) {
        break missingId;
      }

      id = R.id.iv_card_status;
      ImageView ivCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCardStatus == null) {
        break missingId;
      }

      id = R.id.lav_lock_animation;
      LottieAnimationView lavLockAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavLockAnimation == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.newCardGuid;
      ConstraintLayout newCardGuid = ViewBindings.findChildViewById(rootView, id);
      if (newCardGuid == null) {
        break missingId;
      }

      id = R.id.scratchView;
      ScratchView scratchView = ViewBindings.findChildViewById(rootView, id);
      if (scratchView == null) {
        break missingId;
      }

      id = R.id.swipeHint;
      FontTextView swipeHint = ViewBindings.findChildViewById(rootView, id);
      if (swipeHint == null) {
        break missingId;
      }

      // No lookup is made for viewCardBg; the root itself is cast, and a root that is not a
      // CardView fails here with a ClassCastException.
      CardView viewCardBg = (CardView) rootView;

      return new FundLayoutVisaCardArtBinding((CardView) rootView, binding_clCardDetailNew,
          flCardNumberCopy, ftvCardNumberEncryptionInter, ftvCopy, ftvTipsLocked, ivCardStatus,
          lavLockAnimation, lottieAnimationView, newCardGuid, scratchView, swipeHint, viewCardBg);
    }
    // id is left at the failing lookup, for instance R.id.scratchView when only the ScratchView is
    // absent, and its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

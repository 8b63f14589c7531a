/*
 * Binds the child views of the card-adding layout to typed fields so callers reach them without
 * their own lookups. Callers get an instance only through the two inflate overloads or through
 * bind. inflate builds the view tree from the layout resource, may attach it to a parent, and
 * hands it to bind. bind resolves each child id in a fixed order and passes the results to the
 * private constructor. Construction is all-or-nothing: if any listed id is absent, bind throws
 * instead of returning a partly filled binding.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.Check;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;
import com.torlador.uikitsdk.view.input.ReferralInput;

import my.com.dorrevia.common.aliservice.cdp.CdpAnnouncement;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the tree it
 * was built from; a fresh inflate needs a new instance.
 */
public final class TransportationActivityCardEv2AddBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnAddCard;

  @NonNull
  public final Check cbTc;

  @NonNull
  public final CdpAnnouncement cdpAnnouncementAddTngCard;

  @NonNull
  public final ConstraintLayout clInputCode;

  @NonNull
  public final ConstraintLayout clPaydirectMgm;

  @NonNull
  public final ConstraintLayout clReferralInput;

  @NonNull
  public final TNGDInput inputAddCardName;

  @NonNull
  public final TNGDInput inputAddCardNum;

  @NonNull
  public final ReferralInput inputReferral;

  @NonNull
  public final ImageView ivTngcard;

  @NonNull
  public final LinearLayout llCdpAnnouncement;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final Space spaceReferral;

  @NonNull
  public final CommonTitleView title;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast and not by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout transportationActivityCardAdd;

  @NonNull
  public final FontTextView tvAddCardNote;

  @NonNull
  public final FontTextView tvAddCardSubtitle;

  @NonNull
  public final FontTextView tvAddCardSubtitleHint;

  @NonNull
  public final FontTextView tvMgmTip;

  @NonNull
  public final FontTextView tvReferralTitle;

  /**
   * Private, so each instance comes from bind, which has already rejected null for every argument;
   * the parameter order must match bind's argument list.
   */
  private TransportationActivityCardEv2AddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnAddCard, @NonNull Check cbTc,
      @NonNull CdpAnnouncement cdpAnnouncementAddTngCard, @NonNull ConstraintLayout clInputCode,
      @NonNull ConstraintLayout clPaydirectMgm, @NonNull ConstraintLayout clReferralInput,
      @NonNull TNGDInput inputAddCardName, @NonNull TNGDInput inputAddCardNum,
      @NonNull ReferralInput inputReferral, @NonNull ImageView ivTngcard,
      @NonNull LinearLayout llCdpAnnouncement, @NonNull NestedScrollView nsvContent,
      @NonNull Space spaceReferral, @NonNull CommonTitleView title,
      @NonNull ConstraintLayout transportationActivityCardAdd, @NonNull FontTextView tvAddCardNote,
      @NonNull FontTextView tvAddCardSubtitle, @NonNull FontTextView tvAddCardSubtitleHint,
      @NonNull FontTextView tvMgmTip, @NonNull FontTextView tvReferralTitle) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.cbTc = cbTc;
    this.cdpAnnouncementAddTngCard = cdpAnnouncementAddTngCard;
    this.clInputCode = clInputCode;
    this.clPaydirectMgm = clPaydirectMgm;
    this.clReferralInput = clReferralInput;
    this.inputAddCardName = inputAddCardName;
    this.inputAddCardNum = inputAddCardNum;
    this.inputReferral = inputReferral;
    this.ivTngcard = ivTngcard;
    this.llCdpAnnouncement = llCdpAnnouncement;
    this.nsvContent = nsvContent;
    this.spaceReferral = spaceReferral;
    this.title = title;
    this.transportationActivityCardAdd = transportationActivityCardAdd;
    this.tvAddCardNote = tvAddCardNote;
    this.tvAddCardSubtitle = tvAddCardSubtitle;
    this.tvAddCardSubtitleHint = tvAddCardSubtitleHint;
    this.tvMgmTip = tvMgmTip;
    this.tvReferralTitle = tvReferralTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardEv2AddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params and the
    // view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardEv2AddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the explicit addView below.
    View root = inflater.inflate(R.layout.transportation_activity_card_ev2_add, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardEv2AddBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing view is
      // reported; e.g. with cb_tc and title both absent, the message names cb_tc and no later id
      // is checked.
      id = R.id.btn_add_card;
      // findChildViewById searches below rootView, not the root itself; a view of another class
      // under this id throws ClassCastException at this assignment instead of counting as missing.
      TButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.cb_tc;
      Check cbTc = ViewBindings.findChildViewById(rootView, id);
      if (cbTc == null) {
        break missingId;
      }

      id = R.id.cdp_announcement_add_tng_card;
      CdpAnnouncement cdpAnnouncementAddTngCard = ViewBindings.findChildViewById(rootView, id);
      if (cdpAnnouncementAddTngCard == null) {
        break missingId;
      }

      id = R.id.cl_input_code;
      ConstraintLayout clInputCode = ViewBindings.findChildViewById(rootView, id);
      if (clInputCode == null) {
        break missingId;
      }

      id = R.id.cl_paydirect_mgm;
      ConstraintLayout clPaydirectMgm = ViewBindings.findChildViewById(rootView, id);
      if (clPaydirectMgm == null) {
        break missingId;
      }

      id = R.id.cl_referral_input;
      ConstraintLayout clReferralInput = ViewBindings.findChildViewById(rootView, id);
      if (clReferralInput == null) {
        break missingId;
      }

      id = R.id.input_add_card_name;
      TNGDInput inputAddCardName = ViewBindings.findChildViewById(rootView, id);
      if (inputAddCardName == null) {
        break missingId;
      }

      id = R.id.input_add_card_num;
      TNGDInput inputAddCardNum = ViewBindings.findChildViewById(rootView, id);
      if (inputAddCardNum == null) {
        break missingId;
      }

      id = R.id.input_referral;
      ReferralInput inputReferral = ViewBindings.findChildViewById(rootView, id);
      if (inputReferral == null) {
        break missingId;
      }

      id = R.id.iv_tngcard;
      ImageView ivTngcard = ViewBindings.findChildViewById(rootView, id);
      if (ivTngcard == null) {
        break missingId;
      }

      id = R.id.ll_cdp_announcement;
      LinearLayout llCdpAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (llCdpAnnouncement == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.space_referral;
      Space spaceReferral = ViewBindings.findChildViewById(rootView, id);
      if (spaceReferral == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root needs no lookup, since findChildViewById would not search it; a root that is not
      // a ConstraintLayout throws ClassCastException here, after every earlier id was found.
      ConstraintLayout transportationActivityCardAdd = (ConstraintLayout) rootView;

      id = R.id.tv_add_card_note;
      FontTextView tvAddCardNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCardNote == null) {
        break missingId;
      }

      id = R.id.tv_add_card_subtitle;
      FontTextView tvAddCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_add_card_subtitle_hint;
      FontTextView tvAddCardSubtitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCardSubtitleHint == null) {
        break missingId;
      }

      id = R.id.tv_mgm_tip;
      FontTextView tvMgmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMgmTip == null) {
        break missingId;
      }

      id = R.id.tv_referral_title;
      FontTextView tvReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so each argument meets its NonNull
      // annotation.
      return new TransportationActivityCardEv2AddBinding((ConstraintLayout) rootView, btnAddCard,
          cbTc, cdpAnnouncementAddTngCard, clInputCode, clPaydirectMgm, clReferralInput,
          inputAddCardName, inputAddCardNum, inputReferral, ivTngcard, llCdpAnnouncement,
          nsvContent, spaceReferral, title, transportationActivityCardAdd, tvAddCardNote,
          tvAddCardSubtitle, tvAddCardSubtitleHint, tvMgmTip, tvReferralTitle);
    }
    // getResourceName turns the integer id into its full resource name (package, type and entry),
    // so the message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate overloads must
    // expect it whenever the layout lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

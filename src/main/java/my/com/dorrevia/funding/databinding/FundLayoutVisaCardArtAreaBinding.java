/*
 * Collects the views of a card-art area: a banner container with an active and a powered variant,
 * a frame layout, a spacer, and a nested card-art section bound by its own holder. The two inflate
 * methods create the layout from its resource and pass the root to bind. bind checks twelve ids in
 * order, then wraps the last view it found with FundLayoutVisaCardArtBinding.bind, so the nested
 * section's fields are reachable through viewCardBg. Any missing id, here or inside the nested
 * section, ends in a NullPointerException, so a holder is never returned partly filled.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutVisaCardArtAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGokBannerActive;

  @NonNull
  public final ConstraintLayout clGokBannerPowered;

  @NonNull
  public final FrameLayout flGokBanner;

  @NonNull
  public final FontTextView ftvGokBannerActiveCta;

  @NonNull
  public final FontTextView ftvGokBannerActiveTitle;

  @NonNull
  public final FontTextView ftvGokBannerPowered;

  @NonNull
  public final FrameLayout fundFramelayout;

  @NonNull
  public final ImageView ivGokBannerActive;

  @NonNull
  public final ImageView ivGokBannerActiveClose;

  @NonNull
  public final ImageView ivGokBannerPowered;

  @NonNull
  public final Space spaceCardview;

  /**
   * A holder rather than a view: the element with id view_card_bg is bound by
   * FundLayoutVisaCardArtBinding, and that holder's root is the view found under this id.
   */
  @NonNull
  public final FundLayoutVisaCardArtBinding viewCardBg;

  private FundLayoutVisaCardArtAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGokBannerActive, @NonNull ConstraintLayout clGokBannerPowered,
      @NonNull FrameLayout flGokBanner, @NonNull FontTextView ftvGokBannerActiveCta,
      @NonNull FontTextView ftvGokBannerActiveTitle, @NonNull FontTextView ftvGokBannerPowered,
      @NonNull FrameLayout fundFramelayout, @NonNull ImageView ivGokBannerActive,
      @NonNull ImageView ivGokBannerActiveClose, @NonNull ImageView ivGokBannerPowered,
      @NonNull Space spaceCardview, @NonNull FundLayoutVisaCardArtBinding viewCardBg) {
    this.rootView = rootView;
    this.clGokBannerActive = clGokBannerActive;
    this.clGokBannerPowered = clGokBannerPowered;
    this.flGokBanner = flGokBanner;
    this.ftvGokBannerActiveCta = ftvGokBannerActiveCta;
    this.ftvGokBannerActiveTitle = ftvGokBannerActiveTitle;
    this.ftvGokBannerPowered = ftvGokBannerPowered;
    this.fundFramelayout = fundFramelayout;
    this.ivGokBannerActive = ivGokBannerActive;
    this.ivGokBannerActiveClose = ivGokBannerActiveClose;
    this.ivGokBannerPowered = ivGokBannerPowered;
    this.spaceCardview = spaceCardview;
    this.viewCardBg = viewCardBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutVisaCardArtAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the area detached, so the root's layout attributes take
    // effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutVisaCardArtAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attachment happens in the
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_layout_visa_card_art_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutVisaCardArtAreaBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Order matters only for reporting: if the two banner containers are both absent, the
      // message names cl_gok_banner_active because it is tried first.
      id = R.id.cl_gok_banner_active;
      ConstraintLayout clGokBannerActive = ViewBindings.findChildViewById(rootView, id);
      if (clGokBannerActive == null) {
        break missingId;
      }

      id = R.id.cl_gok_banner_powered;
      ConstraintLayout clGokBannerPowered = ViewBindings.findChildViewById(rootView, id);
      if (clGokBannerPowered == null) {
        break missingId;
      }

      id = R.id.fl_gok_banner;
      FrameLayout flGokBanner = ViewBindings.findChildViewById(rootView, id);
      if (flGokBanner == null) {
        break missingId;
      }

      id = R.id.ftv_gok_banner_active_cta;
      FontTextView ftvGokBannerActiveCta = ViewBindings.findChildViewById(rootView, id);
      if (ftvGokBannerActiveCta == null) {
        break missingId;
      }

      id = R.id.ftv_gok_banner_active_title;
      FontTextView ftvGokBannerActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvGokBannerActiveTitle == null) {
        break missingId;
      }

      id = R.id.ftv_gok_banner_powered;
      FontTextView ftvGokBannerPowered = ViewBindings.findChildViewById(rootView, id);
      if (ftvGokBannerPowered == null) {
        break missingId;
      }

      id = R.id.fund_framelayout;
      FrameLayout fundFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (fundFramelayout == null) {
        break missingId;
      }

      id = R.id.iv_gok_banner_active;
      ImageView ivGokBannerActive = ViewBindings.findChildViewById(rootView, id);
      if (ivGokBannerActive == null) {
        break missingId;
      }

      id = R.id.iv_gok_banner_active_close;
      ImageView ivGokBannerActiveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGokBannerActiveClose == null) {
        break missingId;
      }

      id = R.id.iv_gok_banner_powered;
      ImageView ivGokBannerPowered = ViewBindings.findChildViewById(rootView, id);
      if (ivGokBannerPowered == null) {
        break missingId;
      }

      id = R.id.space_cardview;
      Space spaceCardview = ViewBindings.findChildViewById(rootView, id);
      if (spaceCardview == null) {
        break missingId;
      }

      id = R.id.view_card_bg;
      // Found as a plain View because it is handed to the nested bind, which casts it to a
      // CardView and searches its children; a view of another type fails inside that call.
      View viewCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBg == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught by the labeled block. A view missing inside
      // the card art is therefore reported with the inner id, not view_card_bg, and this method
      // adds no message of its own.
      FundLayoutVisaCardArtBinding binding_viewCardBg = FundLayoutVisaCardArtBinding.bind(viewCardBg);

      // The root cast means bind accepts only a ConstraintLayout root; inflate meets this only
      // when the layout's top element is one.
      return new FundLayoutVisaCardArtAreaBinding((ConstraintLayout) rootView, clGokBannerActive,
          clGokBannerPowered, flGokBanner, ftvGokBannerActiveCta, ftvGokBannerActiveTitle,
          ftvGokBannerPowered, fundFramelayout, ivGokBannerActive, ivGokBannerActiveClose,
          ivGokBannerPowered, spaceCardview, binding_viewCardBg);
    }
    // id still holds the lookup that returned null, for instance R.id.space_cardview when only the
    // spacer is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

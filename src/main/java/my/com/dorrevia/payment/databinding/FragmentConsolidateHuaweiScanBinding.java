/*
 * Binds a layout's child views to typed fields so callers reach each child without doing their own
 * id lookups. The child types are a ComposeView, a TouchInterceptFrameLayout, FontTextView and
 * ImageView children, a TButton, plain Views and one included sub-layout. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind finds the children
 * by id in a fixed order and wraps the included sub-layout in its own binding. It then either
 * builds the object through the private constructor or throws, naming the first id it could not
 * find.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.home.consolidatedscan.ui.TouchInterceptFrameLayout;
import my.com.dorrevia.payment.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentConsolidateHuaweiScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView animationCv;

  @NonNull
  public final ConstraintLayout clBottonContainer;

  @NonNull
  public final TouchInterceptFrameLayout flPreviewHolder;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final View gradientOverlayBottomTop;

  @NonNull
  public final View gradientOverlayTopDown;

  @NonNull
  public final ImageView imageTorchlight;

  @NonNull
  public final ImageView imageTorchlightRfid;

  /**
   * Holds a binding object for the included sub-layout rather than a View, so that sub-layout's
   * children are reached through this field.
   */
  @NonNull
  public final BannerHmsPostLaunchBinding postLauncherBanner;

  @NonNull
  public final TButton scanningFromGallery;

  @NonNull
  public final FontTextView tapToZoomOutFtv;

  @NonNull
  public final LinearLayout tapToZoomOutLl;

  @NonNull
  public final View virtualTitleBar;

  private FragmentConsolidateHuaweiScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView animationCv, @NonNull ConstraintLayout clBottonContainer,
      @NonNull TouchInterceptFrameLayout flPreviewHolder, @NonNull FontTextView ftvTitle,
      @NonNull View gradientOverlayBottomTop, @NonNull View gradientOverlayTopDown,
      @NonNull ImageView imageTorchlight, @NonNull ImageView imageTorchlightRfid,
      @NonNull BannerHmsPostLaunchBinding postLauncherBanner, @NonNull TButton scanningFromGallery,
      @NonNull FontTextView tapToZoomOutFtv, @NonNull LinearLayout tapToZoomOutLl,
      @NonNull View virtualTitleBar) {
    this.rootView = rootView;
    this.animationCv = animationCv;
    this.clBottonContainer = clBottonContainer;
    this.flPreviewHolder = flPreviewHolder;
    this.ftvTitle = ftvTitle;
    this.gradientOverlayBottomTop = gradientOverlayBottomTop;
    this.gradientOverlayTopDown = gradientOverlayTopDown;
    this.imageTorchlight = imageTorchlight;
    this.imageTorchlightRfid = imageTorchlightRfid;
    this.postLauncherBanner = postLauncherBanner;
    this.scanningFromGallery = scanningFromGallery;
    this.tapToZoomOutFtv = tapToZoomOutFtv;
    this.tapToZoomOutLl = tapToZoomOutLl;
    this.virtualTitleBar = virtualTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsolidateHuaweiScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root stays detached
    // and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsolidateHuaweiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent, if given, only
    // supplies layout params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_consolidate_huawei_scan, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on the next line, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConsolidateHuaweiScanBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
      // For example, a layout that has the three earlier ids but lacks ftv_title leaves id equal
      // to R.id.ftv_title.
      id = R.id.animation_Cv;
      ComposeView animationCv = ViewBindings.findChildViewById(rootView, id);
      if (animationCv == null) {
        break missingId;
      }

      id = R.id.cl_botton_container;
      ConstraintLayout clBottonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottonContainer == null) {
        break missingId;
      }

      id = R.id.fl_preview_holder;
      TouchInterceptFrameLayout flPreviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewHolder == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.gradient_overlay_bottom_top;
      View gradientOverlayBottomTop = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlayBottomTop == null) {
        break missingId;
      }

      id = R.id.gradient_overlay_top_down;
      View gradientOverlayTopDown = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlayTopDown == null) {
        break missingId;
      }

      id = R.id.image_torchlight;
      ImageView imageTorchlight = ViewBindings.findChildViewById(rootView, id);
      if (imageTorchlight == null) {
        break missingId;
      }

      id = R.id.image_torchlight_rfid;
      ImageView imageTorchlightRfid = ViewBindings.findChildViewById(rootView, id);
      if (imageTorchlightRfid == null) {
        break missingId;
      }

      id = R.id.post_launcher_banner;
      // Only checked for presence here. The nested binding's bind on the next line then wraps it
      // before the remaining lookups run.
      View postLauncherBanner = ViewBindings.findChildViewById(rootView, id);
      if (postLauncherBanner == null) {
        break missingId;
      }
      BannerHmsPostLaunchBinding binding_postLauncherBanner = BannerHmsPostLaunchBinding.bind(postLauncherBanner);

      id = R.id.scanning_from_gallery;
      TButton scanningFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (scanningFromGallery == null) {
        break missingId;
      }

      id = R.id.tap_to_zoom_out_ftv;
      FontTextView tapToZoomOutFtv = ViewBindings.findChildViewById(rootView, id);
      if (tapToZoomOutFtv == null) {
        break missingId;
      }

      id = R.id.tap_to_zoom_out_ll;
      LinearLayout tapToZoomOutLl = ViewBindings.findChildViewById(rootView, id);
      if (tapToZoomOutLl == null) {
        break missingId;
      }

      id = R.id.virtualTitleBar;
      View virtualTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (virtualTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even after every lookup has passed.
      return new FragmentConsolidateHuaweiScanBinding((ConstraintLayout) rootView, animationCv,
          clBottonContainer, flPreviewHolder, ftvTitle, gradientOverlayBottomTop,
          gradientOverlayTopDown, imageTorchlight, imageTorchlightRfid,
          binding_postLauncherBanner, scanningFromGallery, tapToZoomOutFtv, tapToZoomOutLl,
          virtualTitleBar);
    }
    // Reached only through a break, since success returns from inside the block. The id is turned
    // into its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller gets either a binding with every looked-up
    // view present or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

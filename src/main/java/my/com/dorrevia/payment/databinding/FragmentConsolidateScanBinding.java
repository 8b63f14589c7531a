/*
 * Binds a layout's child views to typed fields: a CameraSourceProxyPreview, a ConstraintLayout, a
 * FrameLayout, a FontTextView, two ImageViews, a TButton and one included tip sub-layout. inflate
 * creates the tree from the layout resource and hands its root to bind. bind checks eight child
 * ids in order, wraps the included sub-layout with CustomViewBlueTipBinding and builds the object
 * through the private constructor. The first missing id ends binding with an exception, so a
 * returned instance has every looked-up view present.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.mlkit.camerax.CameraSourceProxyPreview;
import my.com.dorrevia.payment.R;

public final class FragmentConsolidateScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraSourceProxyPreview cameraPreview;

  @NonNull
  public final ConstraintLayout clBottonContainer;

  @NonNull
  public final FrameLayout flPreviewHolder;

  @NonNull
  public final FontTextView ftvTitle;

  /**
   * Typed as the nested binding rather than a View, so callers reach the tip's children through
   * this object.
   */
  @NonNull
  public final CustomViewBlueTipBinding icdTips;

  @NonNull
  public final ImageView imageTorchlight;

  @NonNull
  public final ImageView imageTorchlightRfid;

  @NonNull
  public final TButton scanningFromGallery;

  private FragmentConsolidateScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraSourceProxyPreview cameraPreview, @NonNull ConstraintLayout clBottonContainer,
      @NonNull FrameLayout flPreviewHolder, @NonNull FontTextView ftvTitle,
      @NonNull CustomViewBlueTipBinding icdTips, @NonNull ImageView imageTorchlight,
      @NonNull ImageView imageTorchlightRfid, @NonNull TButton scanningFromGallery) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.clBottonContainer = clBottonContainer;
    this.flPreviewHolder = flPreviewHolder;
    this.ftvTitle = ftvTitle;
    this.icdTips = icdTips;
    this.imageTorchlight = imageTorchlight;
    this.imageTorchlightRfid = imageTorchlightRfid;
    this.scanningFromGallery = scanningFromGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsolidateScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsolidateScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consolidate_scan, parent, false);
    // Attaching happens before bind, so a failed bind can leave the root already added to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsolidateScanBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The generic lookup result is cast to CameraSourceProxyPreview on assignment. A view of
      // another class under this id therefore throws ClassCastException instead of breaking out.
      id = R.id.camera_preview;
      CameraSourceProxyPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_botton_container;
      ConstraintLayout clBottonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottonContainer == null) {
        break missingId;
      }

      id = R.id.fl_preview_holder;
      FrameLayout flPreviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewHolder == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.icd_tips;
      // Only its presence is checked here. CustomViewBlueTipBinding.bind on the next line turns it
      // into a binding, and that call runs before image_torchlight is looked up.
      View icdTips = ViewBindings.findChildViewById(rootView, id);
      if (icdTips == null) {
        break missingId;
      }
      CustomViewBlueTipBinding binding_icdTips = CustomViewBlueTipBinding.bind(icdTips);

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

      id = R.id.scanning_from_gallery;
      TButton scanningFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (scanningFromGallery == null) {
        break missingId;
      }

      // Passes binding_icdTips, not the raw icdTips view, so the field holds the nested binding.
      return new FragmentConsolidateScanBinding((ConstraintLayout) rootView, cameraPreview,
          clBottonContainer, flPreviewHolder, ftvTitle, binding_icdTips, imageTorchlight,
          imageTorchlightRfid, scanningFromGallery);
    }
    // The name is resolved only on failure, which keeps resource lookups off the success path. A
    // layout missing icd_tips gives a message ending in id/icd_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the camera preview layout to typed fields. inflate builds the tree from
 * activity_camera_preview and hands it to bind, which finds the back button, preview container and
 * capture button by id and wraps them with the root. The first missing child, in that order, makes
 * bind throw NullPointerException naming it; a root that is not a ConstraintLayout fails the cast.
 */
package my.com.dorrevia.common.databinding;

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

import my.com.dorrevia.common.R;

public final class ActivityCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout cameraPreviewContainer;

  @NonNull
  public final ImageView captureButton;

  private ActivityCameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout cameraPreviewContainer,
      @NonNull ImageView captureButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.captureButton = captureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; addView attaches it afterwards,
    // so setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPreviewBinding bind(@NonNull View rootView) {
    // Holds the id last looked up; lookups stop at the first gap, so if both capture_button and
    // back_button are absent, only back_button is named.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_preview_container;
      FrameLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded.
      return new ActivityCameraPreviewBinding((ConstraintLayout) rootView, backButton,
          cameraPreviewContainer, captureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

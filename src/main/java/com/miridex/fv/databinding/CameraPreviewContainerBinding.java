/*
 * Binds the camera preview layout by inflating it, finding its three child views by ID and holding
 * them alongside the root FrameLayout. inflate always inflates the layout detached, adds the root
 * to the parent itself when asked, and then passes it to bind, which throws if any child view is
 * missing.
 */
package com.miridex.fv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridex.fv.R;
import com.miridex.fv.ui.component.GraphicOverlay;
import com.miridex.fv.ui.component.OvalOverlayView;

public final class CameraPreviewContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final GraphicOverlay goFaceGraphic;
    @NonNull
    public final OvalOverlayView ovalOverlayView;
    @NonNull
    public final PreviewView pvCamera;

    private CameraPreviewContainerBinding(@NonNull FrameLayout rootView, @NonNull GraphicOverlay goFaceGraphic, @NonNull OvalOverlayView ovalOverlayView, @NonNull PreviewView pvCamera) {
        this.rootView = rootView;
        this.goFaceGraphic = goFaceGraphic;
        this.ovalOverlayView = ovalOverlayView;
        this.pvCamera = pvCamera;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CameraPreviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraPreviewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with false here and added by addView below, so attaching happens
        // in one place. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.camera_preview_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraPreviewContainerBinding bind(@NonNull View rootView) {
        // The views are looked up in the order goFaceGraphic, ovalOverlayView, pvCamera, and id is
        // reassigned to whichever lookup failed. For example, if ovalOverlayView is found but
        // pvCamera is not, id ends as R.id.pvCamera, and that resource name goes into the
        // exception message.
        int id = R.id.goFaceGraphic;
        GraphicOverlay goFaceGraphic = ViewBindings.findChildViewById(rootView, id);
        if (goFaceGraphic != null) {
            int id2 = R.id.ovalOverlayView;
            OvalOverlayView ovalOverlayView = ViewBindings.findChildViewById(rootView, id2);
            if (ovalOverlayView != null) {
                int id3 = R.id.pvCamera;
                PreviewView pvCamera = ViewBindings.findChildViewById(rootView, id3);
                if (pvCamera != null) {
                    // The cast requires the layout's root to be a FrameLayout; any other root type
                    // throws ClassCastException here.
                    return new CameraPreviewContainerBinding((FrameLayout) rootView, goFaceGraphic, ovalOverlayView, pvCamera);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Hilt entry point for injecting FaceAuthActivity's fields; Hilt_FaceAuthActivity casts its
 * generated component to this interface and calls inject.
 */
package com.miridex.fv.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = FaceAuthActivity.class)
@GeneratedEntryPoint
public interface FaceAuthActivity_GeneratedInjector {
    void inject(FaceAuthActivity faceAuthActivity);
}

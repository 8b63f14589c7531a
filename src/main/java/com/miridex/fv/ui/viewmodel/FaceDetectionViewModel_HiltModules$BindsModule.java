package com.miridex.fv.ui.viewmodel;

/**
 * This module declares no bindings; it exists only to be installed.
 */
@dagger.Module
@dagger.hilt.InstallIn({n3.e_2.class})
public abstract class FaceDetectionViewModel_HiltModules$BindsModule {
}

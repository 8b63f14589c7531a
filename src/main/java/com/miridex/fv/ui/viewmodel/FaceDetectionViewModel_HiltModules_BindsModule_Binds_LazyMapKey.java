/*
 * Holds the ViewModel's class name as a string key for Hilt's lazy map binding in the binds
 * module.
 */
package com.miridex.fv.ui.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class FaceDetectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String viewModelClassName = "com.miridex.fv.ui.viewmodel.FaceDetectionViewModel";
}

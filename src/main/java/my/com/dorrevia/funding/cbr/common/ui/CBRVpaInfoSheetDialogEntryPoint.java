/*
 * Hilt_CBRVpaInfoSheetDialog.inject() casts its fragment component to this interface and calls the
 * method below, and its injected flag keeps that to once per dialog.
 */
package my.com.dorrevia.funding.cbr.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = CBRVpaInfoSheetDialog.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CBRVpaInfoSheetDialogEntryPoint {
    void injectCBRVpaInfoSheetDialogMembers(CBRVpaInfoSheetDialog cbrVpaInfoSheetDialog);
}

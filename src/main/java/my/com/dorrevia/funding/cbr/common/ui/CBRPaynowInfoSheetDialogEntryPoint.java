/*
 * Hilt_CBRPaynowInfoSheetDialog.inject() casts its fragment component to this interface and calls
 * the method below, so the dialog's members are injected once per instance.
 */
package my.com.dorrevia.funding.cbr.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = CBRPaynowInfoSheetDialog.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CBRPaynowInfoSheetDialogEntryPoint {
    void injectCBRPaynowInfoSheetDialog(CBRPaynowInfoSheetDialog dialog);
}

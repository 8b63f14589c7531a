package my.com.dorrevia.funding.cbr.page;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * Hilt_CBRConfirmActivity.inject() casts its component to this interface.
 */
@InstallIn(a_2.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CBRConfirmActivity.class)
public interface CBRConfirmActivityEntryPoint {
    void injectActivity(CBRConfirmActivity activity);
}

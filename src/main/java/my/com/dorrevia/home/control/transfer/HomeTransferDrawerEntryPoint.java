/*
 * Declares the method through which a fragment-scoped component fills a HomeTransferDrawer's
 * fields; Hilt_HomeTransferDrawer.inject calls it once per drawer.
 */
package my.com.dorrevia.home.control.transfer;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = HomeTransferDrawer.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface HomeTransferDrawerEntryPoint {
   void injectDrawer(HomeTransferDrawer drawer);
}

package my.com.dorrevia.home.control.transfer;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.c_2;

@OriginatingElement(
    topLevelClass = HomeTransferDrawer.class
)
@InstallIn({c_2.class})
@GeneratedEntryPoint
public interface HomeTransferDrawerEntryPoint {
   // Called from inject once per drawer instance to fill its injected fields.
   void injectDrawer(HomeTransferDrawer drawer);
}

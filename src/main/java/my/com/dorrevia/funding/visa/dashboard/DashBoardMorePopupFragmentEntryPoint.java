/*
 * Hilt entry point installed in the fragment component; its single inject method fills a
 * DashBoardMorePopupFragment's fields and is reached from
 * Hilt_DashBoardMorePopupFragment.inject().
 */
package my.com.dorrevia.funding.visa.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = DashBoardMorePopupFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DashBoardMorePopupFragmentEntryPoint {
  void inject(DashBoardMorePopupFragment dashBoardMorePopupFragment);
}

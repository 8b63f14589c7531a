/*
 * Declares the entry point on Hilt's fragment component through which ReceiveFragment receives its
 * injected fields, such as i18n, by injectReceiveFragment.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReceiveFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReceiveFragmentEntryPoint {
  void injectReceiveFragment(ReceiveFragment receiveFragment);
}

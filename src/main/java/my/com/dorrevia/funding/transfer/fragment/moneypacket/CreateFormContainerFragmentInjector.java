/*
 * Entry point in the fragment component; Hilt_CreateFormContainerFragment casts its component to
 * this interface and calls inject once during attach.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreateFormContainerFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CreateFormContainerFragmentInjector {
  void inject(CreateFormContainerFragment createFormContainerFragment);
}

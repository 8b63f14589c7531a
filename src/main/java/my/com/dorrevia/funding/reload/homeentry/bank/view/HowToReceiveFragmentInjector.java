/*
 * Hilt entry point installed in the fragment component. The generated base class of
 * HowToReceiveFragment calls its inject method to set that fragment's injected members.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
        topLevelClass = HowToReceiveFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface HowToReceiveFragmentInjector {
    void inject(HowToReceiveFragment fragment);
}

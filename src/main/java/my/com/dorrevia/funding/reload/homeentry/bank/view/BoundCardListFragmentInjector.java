/*
 * Hilt entry point installed in the fragment component. Its single inject method lets the
 * fragment's generated base class fill BoundCardListFragment's injected members.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
        topLevelClass = BoundCardListFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface BoundCardListFragmentInjector {
    void inject(BoundCardListFragment fragment);
}

/*
 * Hilt entry point in the fragment component. SelectOptionFragment's generated base class uses its
 * inject method to set the fragment's injected members.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
        topLevelClass = SelectOptionFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SelectOptionFragmentInjector {
    void inject(SelectOptionFragment fragment);
}

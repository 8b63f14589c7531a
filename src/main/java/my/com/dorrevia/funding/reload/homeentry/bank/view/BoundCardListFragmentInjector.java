package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.c_2;

@OriginatingElement(
        topLevelClass = BoundCardListFragment.class
)
@GeneratedEntryPoint
@InstallIn({c_2.class})
public interface BoundCardListFragmentInjector {
    // Sets the list fragment's injected members; the component must extend this interface for the
    // cast to work.
    void inject(BoundCardListFragment fragment);
}

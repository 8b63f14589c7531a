/*
 * Hilt entry point in the fragment component. Hilt_ReloadAddCardFragment.inject() casts the
 * component to this type and calls it once to fill ReloadAddCardFragment's fields.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ReloadAddCardFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface AddCardFragmentEntryPoint {
    void injectReloadAddCardFragment(ReloadAddCardFragment fragment);
}

/*
 * Entry point installed in the fragment component. The fragment's inject() casts the component to
 * this interface to fill NewDesignUnlockedDialogFragment's fields.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.popup;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = NewDesignUnlockedDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface NewDesignUnlockedDialogFragment_GeneratedInjector {
  void injectNewDesignUnlockedDialogFragment(NewDesignUnlockedDialogFragment newDesignUnlockedDialogFragment);
}

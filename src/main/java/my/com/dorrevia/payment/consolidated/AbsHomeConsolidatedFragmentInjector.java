/*
 * Declares the Hilt entry point in the fragment component that
 * Hilt_AbsHomeConsolidatedFragment.inject casts its generated component to. It uses that entry
 * point to inject an AbsHomeConsolidatedFragment's members.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(topLevelClass = AbsHomeConsolidatedFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AbsHomeConsolidatedFragmentInjector {
  void injectAbsHomeConsolidatedFragment(AbsHomeConsolidatedFragment absHomeConsolidatedFragment);
}

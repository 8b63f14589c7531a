/*
 * Assigns the injected CBREntryTracker straight to CBRRecipentSelectionFragment's track field, so
 * that field must stay reachable from this package, and the signature string names it.
 */
package my.com.dorrevia.funding.cbr.common.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.tracker.CBREntryTracker;

@QualifierMetadata
@DaggerGenerated
public final class CBRRecipentSelectionFragmentMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragment.track")
  public static void injectTrack(CBRRecipentSelectionFragment instance, CBREntryTracker track) {
    instance.track = track;
  }
}

/*
 * Static member injectors for TransferDuitNowFragment, each writing one dependency straight into a
 * field. One sets balanceObservable and the other sets cbrEntryTracker. Both fields must be
 * visible from this package, since the methods assign them directly.
 */
package my.com.dorrevia.funding.transfers.duitnow;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.tracker.CBREntryTracker;
import my.com.dorrevia.funding.storage.IBalanceObservable;

@DaggerGenerated
@QualifierMetadata
public final class TransferDuitNowFragmentInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment.balanceObservable")
    public static void injectBalanceObservable(TransferDuitNowFragment instance,
                                               IBalanceObservable balanceObservable) {
        // Plain assignment with no null check, so whatever instance the component supplies is
        // stored as is.
        instance.balanceObservable = balanceObservable;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment.cbrEntryTracker")
    public static void injectCbrEntryTracker(TransferDuitNowFragment instance,
                                             CBREntryTracker cbrEntryTracker) {
        instance.cbrEntryTracker = cbrEntryTracker;
    }
}

/*
 * Writes the resolved IRfidNavigator straight into RfidListActivity's rfidNavigator field, so that
 * field cannot be private.
 */
package my.com.dorrevia.transportation.rfid.ui.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.transportation.rfid.IRfidNavigator;

@DaggerGenerated
@QualifierMetadata
public final class RfidListActivityFieldInjector {
    @InjectedFieldSignature("my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity.rfidNavigator")
    public static void injectRfidNavigator(RfidListActivity instance, IRfidNavigator rfidNavigator) {
        // Plain assignment with no null check; whatever the graph supplies is stored.
        instance.rfidNavigator = rfidNavigator;
    }

}

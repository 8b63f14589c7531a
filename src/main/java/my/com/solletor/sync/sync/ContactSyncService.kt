/*
 * Service that builds a ContactSyncAdapter on creation and returns its sync-adapter binder from
 * onBind.
 */
package my.com.solletor.sync.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ContactSyncService : Service() {

    private var syncAdapter: ContactSyncAdapter? = null

    override fun onBind(intent: Intent): IBinder? {
        return syncAdapter!!.syncAdapterBinder
    }

    override fun onCreate() {
        super.onCreate()

        // The lock and null check create the adapter only when none exists yet.
        synchronized(this) {
            if (syncAdapter == null) {
                syncAdapter = ContactSyncAdapter(this)
            }
        }
    }
}

package my.com.solletor.sync.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle

/**
 * The contacts sync adapter ContactSyncService binds. The wallet's contact entries are written by
 * the app itself (the legacy transfer list's ContactSyncManager.executeSync), so a system-run sync
 * has nothing to fetch.
 */
class ContactSyncAdapter(context: Context) : AbstractThreadedSyncAdapter(context, true) {

    override fun onPerformSync(
        account: Account?,
        extras: Bundle?,
        authority: String?,
        provider: ContentProviderClient?,
        syncResult: SyncResult?
    ) {
    }
}

/*
 * Service that creates a ContactAuthenticator in onCreate and returns that authenticator's binder
 * from onBind.
 */
package my.com.solletor.sync.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ContactAuthenticatorService :Service() {
    
    private lateinit var authenticator: ContactAuthenticator

    override fun onBind(intent: Intent): IBinder? {
        return authenticator.iBinder
    }

    override fun onCreate() {
        authenticator = ContactAuthenticator(this)
    }
}

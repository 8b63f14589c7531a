package my.com.dorrevia.user

import android.content.Context

import androidx.lifecycle.Lifecycle

import java.io.File

/**
 * Calls getAvatarFileWithLifecycle, passing null for an omitted cancel callback
 * or lifecycle.
 */
object AvatarManagerDefaults {
    /**
     * A null onCancel or lifecycle is passed to the manager unchanged; how it handles a null is
     * decided by the manager, not by this helper.
     */
    @JvmStatic
    fun getAvatarFileWithLifecycle(
        manager: IUserAvatarManager,
        context: Context,
        onSuccess: (File) -> Unit,
        onCancel: (() -> Unit)? = null,
        lifecycle: Lifecycle? = null
    ) {
        // onSuccess is called with the avatar File only when the manager reports success.
        manager.getAvatarFileWithLifecycle(context, { it?.let(onSuccess) }, onCancel, lifecycle)
    }
}

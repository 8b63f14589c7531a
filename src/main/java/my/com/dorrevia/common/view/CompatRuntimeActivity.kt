package my.com.dorrevia.common.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The invisible stand-in activity RuntimeForResult and RuntimePermissions start when the caller is
 * not a BaseActivity: it starts the target for result, or asks for the permissions, under the
 * caller's request code; BaseActivity hands the outcome to the waiting handler, and the activity
 * closes.
 */
class CompatRuntimeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated after a configuration change: the request is already out.
        if (savedInstanceState != null) return
        val code = intent.getIntExtra(KEY_REQUEST_CODE, 0)
        val target = intent.getParcelableExtra<Intent>(KEY_TARGET)
        val permissions = intent.getStringArrayExtra(KEY_PERMISSIONS)
        when {
            target != null -> startActivityForResult(target, code)
            permissions != null -> requestPermissions(permissions, code)
            else -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        finish()
    }

    companion object {
        private const val KEY_TARGET = "compat_runtime_target"
        private const val KEY_PERMISSIONS = "compat_runtime_permissions"
        private const val KEY_REQUEST_CODE = "compat_runtime_request_code"

        fun startForResult(context: Context, target: Intent, requestCode: Int) {
            start(context, Intent(context, CompatRuntimeActivity::class.java)
                .putExtra(KEY_TARGET, target)
                .putExtra(KEY_REQUEST_CODE, requestCode))
        }

        fun startForPermissions(context: Context, permissions: Array<out String>, requestCode: Int) {
            start(context, Intent(context, CompatRuntimeActivity::class.java)
                .putExtra(KEY_PERMISSIONS, arrayOf(*permissions))
                .putExtra(KEY_REQUEST_CODE, requestCode))
        }

        private fun start(context: Context, intent: Intent) {
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

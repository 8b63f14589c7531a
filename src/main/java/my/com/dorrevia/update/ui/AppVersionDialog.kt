/*
 * Builds the upgrade prompt as an AlertDialog inside a DialogFragment, with its force flag kept in
 * the arguments Bundle. newInstance writes the flags. onCreateDialog reads the force flag to
 * decide whether the prompt can be cancelled and whether it gets a negative button. The positive
 * button hands off to openStore.
 */
package my.com.dorrevia.update.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * The "new version available" prompt. A forced one (the server refused this version) has no
 * "later" and cannot be dismissed; its "update now" opens the app's store page.
 */
class AppVersionDialog : DialogFragment() {

    /**
     * The flags go in arguments, not fields, because the framework recreates a DialogFragment
     * through its no-argument constructor and restores only its arguments.
     */
    companion object {
        private const val ARG_FORCE = "isForce"
        private const val ARG_LOGIN = "isLogin"

        fun newInstance(isForce: Boolean, isLogin: Boolean): AppVersionDialog = AppVersionDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_FORCE, isForce)
                putBoolean(ARG_LOGIN, isLogin)
            }
        }
    }

    /**
     * This is read again on each access. A fragment built without newInstance has no arguments and
     * counts as not forced.
     */
    private val isForce: Boolean
        get() = arguments?.getBoolean(ARG_FORCE) ?: false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the DialogFragment, whose flag governs back press and outside touches for the
        // dialog it hosts. It is false for a forced prompt.
        isCancelable = !isForce
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(translate("base.upgrade.prompt.title", R.string.base_upgrade_prompt_title))
            .setMessage(translate("base.upgrade.prompt.content", R.string.base_upgrade_prompt_content))
            .setPositiveButton(translate("base.upgrade.prompt.now", R.string.base_upgrade_prompt_now)) { _, _ ->
                openStore()
            }
        // A forced prompt gets no negative button, so the store button is its only way out.
        if (!isForce) {
            builder.setNegativeButton(translate("base.upgrade.prompt.later", R.string.base_upgrade_prompt_later), null)
        }
        return builder.create()
    }

    private fun openStore() {
        val packageName = requireContext().packageName
        // The store app's market scheme is tried first. Only when no activity handles it does
        // ActivityNotFoundException send the same package id to the web store page.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}

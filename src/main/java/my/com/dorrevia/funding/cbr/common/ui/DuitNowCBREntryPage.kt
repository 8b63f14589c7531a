/*
 * The contract a DuitNow CBR entry screen fulfils. It supplies its activity and lifecycle owner,
 * starts local contact selection, and shows or hides loading.
 */
package my.com.dorrevia.funding.cbr.common.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

interface DuitNowCBREntryPage {
    fun provideActivity(): FragmentActivity
    fun provideLifecycleOwner(): LifecycleOwner
    fun selectLocalContact()
    fun showLoading()
    fun hideLoading()
}

package my.com.dorrevia.common.view

import androidx.fragment.app.FragmentActivity

/**
 * An empty, see-through screen. getOrWaitActivity opens it when no usable FragmentActivity is on
 * top (none yet, or a finishing or splash one), so the money-packet, gifting and maintenance
 * dialogs have a host; whoever shows the dialog finishes it when the dialog goes.
 */
class TranslucentActivity : FragmentActivity()

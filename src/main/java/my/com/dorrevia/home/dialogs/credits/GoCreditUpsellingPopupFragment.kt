/*
 * Shows a bottom sheet that promotes GoCredit and offers two choices. Its texts come from
 * translate, which takes a multilingual key and a string resource. The tracker is created in
 * onCreate, before the view and the click listeners that use it exist. The tracker also brackets
 * each visible period through onResume and onPause. The primary button records a click, opens
 * GoCredit and closes the sheet, and the secondary button only closes it. Each resume also stores
 * today's date, which other code can use to decide whether to show the drawer again.
 */
package my.com.dorrevia.home.dialogs.credits

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlador.uikitsdk.view.FontTextView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Objects
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.home.R
import my.com.dorrevia.home.dialogs.credits.trackers.GoCreditUpsellingTracker

class GoCreditUpsellingPopupFragment : BaseMvpBottomSheetDialogFragment() {
    private lateinit var txtHeader: FontTextView
    private lateinit var txtDescription: FontTextView
    private lateinit var btnPositive: Button
    private lateinit var btnNegative: Button
    /**
     * lateinit, and set in onCreate, which runs before onCreateView, onResume and any click, so
     * all later uses find it initialized.
     */
    private lateinit var tracker: GoCreditUpsellingTracker

    private fun initLanguage() {
        txtHeader.text = translate(
            "gokredit.drawer.title",
            R.string.gok_upsell_title,
        )
        txtDescription.text = translate(
            "gokredit.drawer.description",
            R.string.gok_upsell_description,
        )
        btnPositive.text = translate(
            "gokredit.drawer.button_primary",
            R.string.gok_upsell_explore_more,
        )
        btnNegative.text = translate(
            "gokredit.drawer.button_secondary",
            R.string.gok_upsell_maybe_later,
        )
    }

    private fun initListener() {
        btnPositive.setOnClickListener {
            tracker.getNowClick()
            navigateToGoCredit()
            dismissAllowingStateLoss()
        }
        btnNegative.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The views must be looked up before initLanguage and initListener run, because both write to
     * these lateinit fields.
     */
    private fun initView(view: View) {
        txtHeader = view.findViewById(R.id.txt_header)
        txtDescription = view.findViewById(R.id.txt_description)
        btnPositive = view.findViewById(R.id.btn_explore)
        btnNegative = view.findViewById(R.id.btn_cancel)
        initLanguage()
        initListener()
    }

    private fun navigateToGoCredit() {
        // Navigation happens only while the fragment is attached to an activity, and the activity
        // is passed to the navigator.
        activity.takeIf { Objects.nonNull(it) }?.run {
            Hummingbird.provide(IGoCreditNavigator::class.java).apply {
                navigateToGoCreditFromHome(this@run)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker = GoCreditUpsellingTracker(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_home_gocredit_upselling,
            container,
            false,
        )
        initView(view)
        return view
    }

    override fun onPause() {
        super.onPause()
        tracker.onPageEnd()
    }

    override fun onResume() {
        super.onResume()
        tracker.onPageStart()
        // Stores today's date as ISO local date text, year-month-day, under this key on every
        // resume, not only on the first display.
        StorageHelper.putString("lastUpsellingDrawerShownDate",
            LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        )
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog = this.dialog!!
        dialog.setOnShowListener {
            // The show callback can run after the dialog is gone, so it exits without touching the
            // sheet.
            if(this.dialog == null) {
                return@setOnShowListener
            }
            val bottomSheetDialog: Dialog = this.dialog!!
            val bottomSheet: FrameLayout = bottomSheetDialog
                .findViewById<FrameLayout>(com.alibaba.pelnevan.map.R.id.design_bottom_sheet)!!
            val sheetBehaviour = BottomSheetBehavior.from(bottomSheet)
            // Opens the sheet fully instead of at its peek height, so both buttons are visible.
            sheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

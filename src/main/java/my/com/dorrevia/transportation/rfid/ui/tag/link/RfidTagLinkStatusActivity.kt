/*
 * Shows a fixed status page after a tag is activated, with its title, subtitle and button texts
 * taken from string resources. Its only action is the view-status button, which opens the RFID
 * list and closes this page.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidTagLinkStatusBinding
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity

/**
 * Where an activated tag leads (RfidTagLinkActivity): the tag's link under way, and its view-status
 * button, which opens the RFID list.
 */
class RfidTagLinkStatusActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, RfidTagLinkStatusActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TransportationActivityRfidTagLinkStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.setText(R.string.transportation_rfid_tag_link_status_title)
        binding.tvSubtitle.setText(R.string.transportation_rfid_tag_link_status_subtitle)
        binding.btnViewStatus.setText(R.string.transportation_rfid_view_status)
        binding.btnViewStatus.setOnClickListener {
            // The default extras open the list on the tag tab with no consent popup and without
            // dropping a quotation.
            navigateTo(RfidListActivity.getStartIntent(this))
            finish()
        }
    }
}

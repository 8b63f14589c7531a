/*
 * Keeps CDD flags in SecurityStoreProvider under fixed string keys and opens the EKYC CDD audit
 * activity. The RFI flag is only read and removed here, never set. H5 completion is both written
 * and read here, and reads as false when unset.
 */
package my.com.dorrevia.user.cdd

import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider

/**
 * CDD 管理器实现
 */
class MissCddManagerImpl(private val provider: SecurityStoreProvider = SecurityStoreProvider()) : IMissCddManager {


    override fun getCddRfiFlag(): Boolean {
        return this.provider.getBoolean("cddRfiFlag")
    }

    override fun h5HasCompletedCddInfo(): Boolean {
        return this.provider.getBoolean("H5_HAS_COMPLETED_CDD_KEY", false)
    }

    override fun removeCddRfiFlag() {
        provider.remove("cddRfiFlag")
    }

    override fun setH5HasCompletedCddInfo(completed: Boolean) {
        provider.putBoolean("H5_HAS_COMPLETED_CDD_KEY", completed)
    }

    /**
     * The type and the nullable data travel as START_HOME_TYPE and START_HOME_DATA extras, and the
     * activity opens without a transition animation.
     */
    override fun startToCddPage(context: Context, type: String, data: String?) {
        val intent = Intent(context, EkycCddAuditActivity::class.java)
        intent.putExtra("START_HOME_TYPE", type)
        intent.putExtra("START_HOME_DATA", data)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
    }
}

/*
 * Drives the tag list screen by calling the repository and turning each reply into view callbacks.
 * getTagList merges the result's per-status tag groups into one ordered list and flags active tags
 * for the red dot from stored values. It also asks the view to show the consent popup when any
 * non-draft group has tags. updateTngPlusConsent sends the chosen consent value, and only after
 * success saves it to local storage and notifies the view. Both requests show loading on start,
 * hide it on finish, and report failures with a request type constant.
 */
package my.com.dorrevia.transportation.rfid.ui.list.tag

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.rfid.data.model.RfidTag
import my.com.dorrevia.transportation.rfid.data.model.RfidTagItem
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage
import my.com.dorrevia.transportation.rfid.data.source.local.RfidStorageRepository
import my.com.dorrevia.transportation.rfid.data.source.remote.GetTagListResult

class RfidListTagPresenter(
        private val rfidRepository: RfidRepository = RfidRepository.getInstance(),
        private val rfidStorage: RfidStorage = RfidStorageRepository()
) : BasePresenter<RfidListTagContract.View>(), RfidListTagContract.Presenter {

    override fun getTagList(sessionId: String, loginId: String, programCode: String, fetchCarVal: Boolean) {
        // This listener reads mView each time a callback runs, and the safe calls skip the
        // callback whenever mView is null at that moment.
        rfidRepository.getTagList(sessionId, loginId, programCode, fetchCarVal).enqueue(object : OpMpListener<GetTagListResult> {
            override fun onStart() {
                mView?.showLoading()
            }

            override fun onFinish() {
                mView?.hideLoading()
            }

            override fun onFailure(cause: OpMpException) {
                mView?.onRequestFail(RfidListTagContract.TYPE_GET_TAG_LIST_REQUEST, cause)
            }

            override fun onSuccess(result: GetTagListResult) {
                processTags(result)
            }
        })
    }


    private fun processTags(result: GetTagListResult) {
        val tags = mutableListOf<RfidTag>()
        var addConsentPopup = false
        // Null and empty groups are skipped alike. Draft tags have their status overwritten to
        // DRAFT before they are added. The merged order is draft, pending, active, rejected,
        // suspended, terminated.
        result.tagDraft?.takeIf { it.isNotEmpty() }?.also {
            it.forEach { tag ->
                tag.rfidTagStatus = "DRAFT"
            }
            tags += it
        }
        result.tagPending?.takeIf { it.isNotEmpty() }?.also {
            tags += it
            addConsentPopup = true
        }
        result.tagActive?.takeIf { it.isNotEmpty() }?.also {
            tags += it
            it.forEach { tag->
                tag.isShowRedDot = !rfidStorage.getIsShowRedDot(RfidListTagAdapter.TAG_LIST_ACTIVE + tag.rfidTagID,false) }
            mView?.trackActiveTags(true)
            addConsentPopup = true
        }  ?: kotlin.run {
            mView?.trackActiveTags(false)
        }
        result.tagRejected?.takeIf { it.isNotEmpty() }?.also {
            tags += it
            addConsentPopup = true
        }
        result.tagSuspended?.takeIf { it.isNotEmpty() }?.also {
            tags += it
            addConsentPopup = true
        }
        result.tagTerminated?.takeIf { it.isNotEmpty() }?.also {
            tags += it
            addConsentPopup = true
        }
        // Called even when every group is empty, so the view receives an empty list rather than no
        // callback.
        mView?.onGetTagListSuccess(tags.toRfidTagItem())
        // Drafts alone never trigger the popup. For example, a result holding only two draft tags
        // shows both in the list but no popup.
        if (addConsentPopup) {
            mView?.showConsentPopup()
        }
    }

    /**
     * Wraps each tag in an Item, keeping the order. A null or empty receiver yields an empty list,
     * never null.
     */
    private fun List<RfidTag>?.toRfidTagItem(): List<RfidTagItem.Item> {
        val tags = mutableListOf<RfidTagItem.Item>()
        this?.also {
            if (it.isNotEmpty()) {
                it.forEach { tag ->
                    tags += RfidTagItem.Item(tag)
                }
            }
        }
        return tags
    }


    /**
     * Reads the locally stored consent value; no request is made.
     */
    override fun storageGetTngPlusConsent(): String = rfidStorage.tngPlusConsent

    override fun updateTngPlusConsent(sessionId: String, loginId: String, programCode: String, tngPlusConsent: String) {
        // Unlike getTagList, mView is handed to WeakOpMpListener once, when the request is
        // enqueued. Each override calls super before acting on the view it is given.
        rfidRepository.updateTngPlusConsent(sessionId, loginId, programCode, tngPlusConsent).enqueue(object : WeakOpMpListener<RfidListTagContract.View, MpResult>(mView) {
            override fun onFinish(view: RfidListTagContract.View) {
                super.onFinish(view)
                view.hideLoading()
            }

            override fun onStart(view: RfidListTagContract.View) {
                super.onStart(view)
                view.showLoading()
            }

            override fun onSuccess(view: RfidListTagContract.View, result: MpResult) {
                super.onSuccess(view, result)
                // Storage is written only on success and before the view is told. A failed update
                // therefore leaves the previously stored consent in place.
                rfidStorage.setTngPlusConsent(tngPlusConsent)
                view.onUpdateTngPlusConsentSuccess(tngPlusConsent)
            }

            override fun onFailure(view: RfidListTagContract.View, cause: OpMpException) {
                super.onFailure(view, cause)
                view.onRequestFail(RfidListTagContract.TYPE_UPDATE_TAG_LIST_REQUEST, cause)
            }
        })
    }

}

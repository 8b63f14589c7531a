/*
 * Keeps per-user funding preferences in one named preferences file: a shared receipt's file name,
 * the last saved reference id, the time a receipt was saved, a banner close counter and a stored
 * scratch card value. Each key joins a reference id or key prefix with the account id and a suffix
 * constant, so entries for different accounts never share a key. The account id is read once when
 * the object is built and held in userId. Only shareReceiptFileExit reads it again on each call.
 */
package my.com.dorrevia.funding

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.member.ILoginStorage

class FundDomainSp @Inject constructor(
    @ApplicationContext context: Context
) : IFundDomainSp {

    /**
     * NONE mode adds no locking, so a first access from two threads at once could build the
     * delegate twice; the file is opened only when a method first touches sp.
     */
    private val sp: ISharedPreferencesInterface by lazy(LazyThreadSafetyMode.NONE) {
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            context,
            SP_NAME
        )
    }
    /**
     * Read once at construction, so if the logged-in account changes later, every method that uses
     * userId keeps addressing the old account's keys.
     */
    private val userId: String = provider(ILoginStorage::class.java).getAccountId()

    override fun shareReceiptFileExit(referenceId: String): Boolean {
        // The account id is fetched fresh here instead of using userId, so this key matches the
        // one written by saveShareReceiptName only while the account is unchanged.
        val accountId = provider(ILoginStorage::class.java).getAccountId()
        val str = referenceId + accountId + FILE_SUFFIX
        // Returns true when a non-empty file name is stored under referenceId+accountId with the
        // file suffix.
        return !sp.getOriginString(str, null).isNullOrEmpty()
    }

    override fun saveShareReceiptName(referenceId: String, value : String?) {
        val key = "$referenceId$userId$FILE_SUFFIX"
        val referenceKey = "$userId$REFERENCE_ID"
        // Both values go in one edit: the file name under the reference-specific key and the
        // reference id under a single per-user key, so getShareReceiptId returns whichever
        // reference was saved last.
        sp.edit().putOriginString(key, value.toValidString()).putOriginString(referenceKey,referenceId.toValidString()).apply()
    }

    override fun getShareReceiptFileName(referenceId: String): String {
        val key = "$referenceId$userId$FILE_SUFFIX"
        val value = sp.getOriginString(key, null)
        return value.toValidString()
    }

    override fun getShareReceiptId(): String {
        val referenceKey = "$userId$REFERENCE_ID"
        val value = sp.getOriginString(referenceKey, null)
        return value.toValidString()
    }

    override fun saveShareReceiptTime(referenceId: String) {
        val key = "$referenceId$userId$TIME_SUFFIX"
        sp.edit().putOriginLong(key, System.currentTimeMillis()).apply()
    }

    /**
     * Worked example: if shareReceiptCacheTime() is 600, the receipt counts as expired once more
     * than 600,000 ms have passed since saveShareReceiptTime.
     */
    override fun isShareReceiptExpired(referenceId: String): Boolean {
        val key = "$referenceId$userId$TIME_SUFFIX"
        // A missing timestamp reads as 0, so the difference equals the current epoch time and a
        // never-saved receipt is reported as expired.
        val lastTimeStamp = sp.getOriginLong(key, 0L)
        val currentTime = System.currentTimeMillis()
        return currentTime - lastTimeStamp > FundingAmcsCenter.shareReceiptCacheTime() * 1000
    }

    override fun isShowBanner(): Boolean {
        val key = "$KEY_COUNT$userId"
        // The count defaults to 0, so the banner shows until saveButtonCloseCount has run ten
        // times and stays hidden from then on.
        return 10 > sp.getOriginInt(key, 0)
    }

    override fun saveButtonCloseCount() {
        val key = "$KEY_COUNT$userId"
        // Read, increment and write are separate steps, so two calls that overlap can both read
        // the same count and lose one increment.
        val tmp = sp.getOriginInt(key, 0)
        sp.edit().putOriginInt(key, tmp + 1).apply()
    }

    override fun saveScratch(card: String) {
        LogUtils.d("@@@ saveScratch card = $card")
        val key = "$KEY_SCRATCH$userId"
        // There is one slot per user, so saving a new card overwrites the previous one.
        sp.edit().putOriginString(key, card).apply()
    }

    override fun hasScratch(card: String): Boolean {
        val key = "$KEY_SCRATCH$userId"
        val originString = sp.getOriginString(key, null)
        LogUtils.d("@@@ hasScratch originString = $originString")
        LogUtils.d("@@@ hasScratch card = $card")
        // Returns true only when the stored value is non-empty and equals card exactly, so an
        // empty card never matches.
        return if (originString.isNullOrEmpty()) false
        else originString == card
    }

}

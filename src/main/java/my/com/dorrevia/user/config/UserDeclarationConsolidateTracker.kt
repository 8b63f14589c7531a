/*
 * Sends each declaration tracking call to two trackers: an SPM tracker bound to the given page and
 * a CleverTap tracker. Callers therefore need only one IUserDeclarationTracker. Only one side gets
 * the caller's arguments: CleverTap for the First Things First next button, and SPM for submit and
 * both verify-account clicks. The other side gets nulls.
 */
package my.com.dorrevia.user.config

class UserDeclarationConsolidateTracker(page : Any) : IUserDeclarationTracker {

    val userDcSpmTracker = UserDeclarationSpmTracker(page)

    val userDcCtTracker = UserDeclarationCleverTapTracker()

    override fun trackFtfExposure() {
        userDcCtTracker.trackFtfExposure()
        userDcSpmTracker.trackFtfExposure()
    }

    override fun trackFtfNextButton(nationality: String?, idType: String?, dob: String?) {
        userDcCtTracker.trackFtfNextButton(nationality, idType, dob)
        // The SPM tracker gets nulls here, even though CleverTap receives the real values.
        userDcSpmTracker.trackFtfNextButton(null, null, null)
    }

    override fun trackPdsPageExposure() {
        userDcCtTracker.trackPdsPageExposure()
        userDcSpmTracker.trackPdsPageExposure()
    }

    override fun trackPdsPageNext() {
        userDcCtTracker.trackPdsPageNext()
        userDcSpmTracker.trackPdsPageNext()
    }

    override fun trackUserDeclarationPageExposure() {
        userDcCtTracker.trackUserDeclarationPageExposure()
        userDcSpmTracker.trackUserDeclarationPageExposure()
    }

    override fun trackUserDeclarationPageSubmit( tngdMarketing: Boolean?, tngMarketing: Boolean?) {
        userDcCtTracker.trackUserDeclarationPageSubmit(null, null)
        userDcSpmTracker.trackUserDeclarationPageSubmit(tngdMarketing, tngMarketing)
    }

    override fun trackVerifyAccExposure() {
        userDcCtTracker.trackVerifyAccExposure()
        userDcSpmTracker.trackVerifyAccExposure()
    }

    /**
     * SPM is called before CleverTap here and in trackVerifyAccVerifyBt, the reverse of the order
     * used in the other methods.
     */
    override fun trackVerifyAccNeedHelperButton(nationality: String?, idType: String?, dob: String?) {
        userDcSpmTracker.trackVerifyAccNeedHelperButton(nationality, idType, dob)
        userDcCtTracker.trackVerifyAccNeedHelperButton(null, null, null)
    }

    override fun trackVerifyAccVerifyBt(nationality: String?, idType: String?, dob: String?) {
        userDcSpmTracker.trackVerifyAccVerifyBt(nationality, idType, dob)
        userDcCtTracker.trackVerifyAccVerifyBt(null, null, null)
    }
}

/*
 * Returns its constructor values unchanged. Its overrides narrow the interface's nullable String
 * returns to non-null, so callers using this type directly never get null.
 */
package my.com.dorrevia.member

class HomeFamilyWalletAbleImpl(
    val linkStatus: String,
    val enforceEkyc: Boolean,
    val expiryDate: String
) : HomeFamilyWalletAble {
    override fun provideEnforceEkyc(): Boolean {
        return enforceEkyc
    }

    override fun provideExpiryDate(): String {
        return expiryDate
    }

    override fun provideLinkStatus(): String {
        return linkStatus
    }
}

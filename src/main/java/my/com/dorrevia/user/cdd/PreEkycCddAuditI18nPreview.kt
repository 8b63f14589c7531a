/*
 * Supplies fixed English title, description and button text so the audit screen preview renders
 * without real localized strings.
 */
package my.com.dorrevia.user.cdd

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * 审计页面预览数据
 */
@ExcludeFromGeneratedJacocoReport
class PreEkycCddAuditI18nPreview : IEkycCddAuditI18n {
    override val title: String
        get() = "Keep your information updated"
    override val desc: String
        get() = "For security, we need accurate information to verify you as the rightful account owner. This helps keep your account secure and active."
    override val ctaUpdate: String
        get() = "Update information"
}

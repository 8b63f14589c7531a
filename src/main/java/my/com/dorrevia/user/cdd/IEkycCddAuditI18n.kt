package my.com.dorrevia.user.cdd

/**
 * EKYC CDD 审计国际化接口
 */
interface IEkycCddAuditI18n {

    /** 页面标题 */
    val title: String

    /** 描述文案 */
    val desc: String

    /** 按钮文案 */
    val ctaUpdate: String
}

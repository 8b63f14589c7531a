package my.com.dorrevia.home.services.mpc

/**
 * AMCS config of the segmented home services (favourites, recommendations and categories fed by
 * the MPC store and BI). Field names are the config's JSON keys; an absent key keeps its default.
 */
class HomepageSegmentationConfig {
    var favourite_limit: Int = 7
    var recommend_limit: Int = 0
    var clear_cache_when_launch: Boolean = false
    var mpc_query_enable: Boolean = true
    var recommend_query_switch: Boolean = false
    var mpc_category_favourite: String? = "favourite"
    var mpc_category_default: String? = "default"
    var mpc_categories: Map<String, String> = emptyMap()
    var mpc_edit_link: String? = null
    var mpid_module_mapping: Map<String, String> = emptyMap()
    var hide_module_ids: List<String> = emptyList()
    var mpc_query_timeout_millis: Long = 5000L
    var pelnevan_query_timeout_millis: Long = 5000L
    var recommned_rpc_timeout_millis: Long = 3000L
    var featured_cache_expiry_seconds: Long = 86400L
    var favourite_cache_expiry_seconds: Long = 86400L
    var recommend_cache_expiry_seconds: Long = 86400L
    var bi_favourite_cache_expiry_seconds: Long = 86400L
    var android_recommend_query_frequency: String? = null
    var android_bi_favourite_query_frequency: String? = null
}

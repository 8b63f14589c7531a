package my.com.dorrevia.merchant.api.near_me.data.entities

const val MERCHANT_DISCOVERY_TABLE_NAME = "merchant_discovery"
const val DISCOVERY_PRIMARY_KEY = "id"

const val MERCHANT_DISCOVERY_REVIEW_CONTENT_TABLE_NAME = "merchant_review_content"
/**
 * The same "id" column name is shared by the tag and content tables.
 */
const val DISCOVERY_BUSINESS_TAG_PRIMARY_KEY = "id"

const val MERCHANT_DISCOVERY_BUSINESS_TAG_TABLE_NAME = "merchant_business_tag"
/**
 * Both child tables link to the discovery table through this column, indexed so cascades and
 * relation lookups avoid full scans.
 */
const val DISCOVERY_FOREIGN_KEY = "discovery_id"

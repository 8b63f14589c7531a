package my.com.dorrevia.initialization.data.repository.pageconfig

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import my.com.dorrevia.common.util.LogUtils

/**
 * LandingPage Configuration Parser
 *
 * Parses JSON configuration files and converts them into strongly-typed LandingPageState objects
 * using smart strategy pattern:
 * 1. First attempt: Read from local file path (copied from assets)
 * 2. Fallback: If file doesn't exist or read fails, use assets directly
 */
object LandingPageConfigParser {

    const val TAG = "LandingPageConfigParser"

    /** Local file path - relative to app's files directory */
    const val FINE_PATH = "nearme/landing_page_config.json"

    private val gson = Gson()

    /**
     * Main entry point for parsing landing page configurations
     * Uses smart strategy: file system first, then assets fallback
     *
     * @param context Android context for asset access and file operations
     * @return LandingPageConfig with version and component list
     */
    fun parseLandingPageConfig(context: Context): LandingPageConfig {
        // Attempt 1: Try reading from local file path
        readJsonFromLocalFile(context)?.takeIf { it.isNotEmpty() }?.let { jsonString ->
            try {
                return handleParse(jsonString)
            } catch (e: Exception) {
                LogUtils.e("$TAG Local config could not be parsed, using assets - ${e.message}")
            }
        }

        // Attempt 2: Fallback to assets
        return parseFromAssets(context)
    }

    /**
     * Read JSON string from local file path (relative to files directory)
     * @param context Android context
     * @return JSON string or null if file doesn't exist or read fails
     */
    private fun readJsonFromLocalFile(context: Context): String? {
        // A file that exists but is empty returns "" here, and the caller treats that like a
        // missing file and falls back to assets.
        return try {
            val file = File(context.filesDir, FINE_PATH)
            // Only a missing file yields null silently; read errors are logged, and both cases
            // lead the caller to the assets fallback.
            if (file.exists()) {
                file.readText()
            } else {
                null
            }
        } catch (e: Exception) {
            LogUtils.e("$TAG Failed to read config file: $FINE_PATH - ${e.message}")
            null
        }
    }

    /**
     * Parse configuration from assets as fallback
     * Also copies assets to local file for future file system access
     * @param context Android context for asset access
     * @param assetFileName Asset file name, defaults to standard location
     * @return LandingPageConfig with version and component list
     */
    private fun parseFromAssets(context: Context, assetFileName: String = "config/landing_page_config.json"): LandingPageConfig {
        // Any failure opening or reading the asset yields the same empty config with version "0"
        // as a JSON error, so callers cannot tell the two apart.
        return try {
            val jsonString = context.assets.open(assetFileName).use { inputStream ->
                inputStream.bufferedReader().use { it.readText() }
            }
            LogUtils.d("Parsing from assets: $assetFileName")

            // Copy assets to local file for future file system access
            copyAssetsToLocal(context, jsonString)

            // The copy happens before parsing, so an asset that fails to parse is still written to
            // the local file and will be read first on the next call.
            parseFromJsonString(jsonString)
        } catch (e: Exception) {
            LogUtils.e("$TAG Failed to parse from assets - ${e.message}")
            LandingPageConfig("0", emptyList())
        }
    }

    /**
     * Copy assets content to local file path
     * @param context Android context
     * @param jsonString JSON content from assets
     */
    private fun copyAssetsToLocal(context: Context, jsonString: String) {
        // A failed copy is only logged; parsing still goes ahead with the in-memory string, and
        // the next call simply reads the assets again.
        try {
            val targetFile = File(context.filesDir, FINE_PATH)
            // The "nearme" subdirectory may not exist on first run; without mkdirs the write would
            // throw.
            targetFile.parentFile?.mkdirs()
            targetFile.writeText(jsonString)
            LogUtils.d("$TAG Successfully copied config to local file: $FINE_PATH")
        } catch (e: Exception) {
            LogUtils.e("$TAG Failed to copy config to local file - ${e.message}")
        }
    }

    /**
     * Parse JSON string into structured configuration
     * @param jsonString JSON configuration string
     * @return LandingPageConfig with parsed components, or an empty config on error
     */
    private fun parseFromJsonString(jsonString: String): LandingPageConfig {
        // Any exception from handleParse, including a missing "data" array or a non-object root,
        // becomes an empty config with version "0" instead of reaching the caller.
        return try {
            handleParse(jsonString)
        } catch (e: Exception) {
            LogUtils.e("$TAG JSON parsing error - ${e.message}")
            LandingPageConfig("0", emptyList())
        }
    }

    /**
     * Core parsing logic for JSON configuration
     * @param jsonString JSON string to parse
     * @return Structured configuration result
     */
    fun handleParse(jsonString: String): LandingPageConfig {
        // Throws if the text is not valid JSON or the root is not an object; parseFromJsonString
        // catches this.
        val rootElement = JsonParser.parseString(jsonString).asJsonObject

        // Extract metadata
        val version = rootElement.get("version")?.asString ?: "0"

        // "data" is the only required key; without it the whole config is rejected, while a
        // missing "version" falls back to "0".
        val dataArray = rootElement.getAsJsonArray("data")
            ?: throw IllegalArgumentException("Missing 'data' array in JSON")

        val components = mutableListOf<LandingPageState>()

        // Parse each component
        for (element in dataArray) {
            // A non-object entry in "data" throws here and aborts the whole parse rather than
            // skipping only that entry.
            val componentObject = element.asJsonObject
            // Entries with no "type" are dropped silently, without a warning.
            val type = componentObject.get("type")?.asString ?: continue
            // A missing "enable" counts as enabled. Only the exact string "1" enables a component,
            // so "0", "true" or "2" all disable it.
            val enable = componentObject.get("enable")?.asString ?: "1"

            // Skip disabled components
            if (enable == "1") {
                val dataObject = componentObject.getAsJsonObject("data")
                if (dataObject == null) {
                    LogUtils.w("$TAG No data object found for type: $type")
                    continue
                }

                // The list keeps the JSON order and can hold several components of the same type;
                // nothing removes duplicates.
                val component = when (type) {
                    ComponentType.LOCATION_AUTHORIZATION_BANNER -> parseComponent<LocationAuthorizationBannerState>(dataObject)
                    ComponentType.LOCATION_CHOOSE -> parseComponent<LocationChooseState>(dataObject)
                    ComponentType.ANNOUNCEMENT_BANNER -> parseComponent<AnnouncementBannerState>(dataObject)
                    ComponentType.BIG4_FEATURE -> parseFeatureComponent<Big4FeatureState>(dataObject)
                    ComponentType.NAVIGATION_BOTTOM -> parseNavigationBottomComponent(dataObject)
                    ComponentType.NAVIGATION_HEADER -> parseComponent<NavigationHeaderState>(dataObject)
                    ComponentType.CAMPAIGN_FEATURE -> parseFeatureComponent<CampaignFeatureState>(dataObject)
                    ComponentType.SEARCH_BAR -> parseComponent<SearchBarState>(dataObject)
                    else -> {
                        LogUtils.w("$TAG Unknown component type: $type")
                        null
                    }
                }

                component?.let {
                    components.add(it)
                    LogUtils.d("$TAG Successfully parsed component: $type")
                }
            }
        }

        LogUtils.d("$TAG Parsed ${components.size} components successfully")
        return LandingPageConfig(version, components)
    }

    /**
     * Generic component parser for standard LandingPageState types
     * @param dataObject JSON data object
     * @return Parsed component or null if parsing fails
     */
    private inline fun <reified T : LandingPageState> parseComponent(dataObject: JsonObject): T? {
        return try {
            // Gson fills fields by reflection and skips Kotlin null checks, so keys missing from
            // the JSON can leave non-null properties null.
            gson.fromJson(dataObject, T::class.java)
        } catch (e: Exception) {
            LogUtils.e("$TAG Failed to parse ${T::class.simpleName} - ${e.message}")
            null
        }
    }

    /**
     * Parser for components with items array (FeatureItems)
     * @param dataObject JSON data object
     * @return Parsed component or null if parsing fails
     */
    private inline fun <reified T : LandingPageState> parseFeatureComponent(dataObject: JsonObject): T? {
        return try {
            val itemsArray = dataObject.getAsJsonArray("items")

            // A feature component with no items is dropped completely rather than kept with an
            // empty list.
            if (itemsArray == null || itemsArray.size() == 0) {
                LogUtils.w("$TAG Empty items array for ${T::class.simpleName}")
                return null
            }

            // One bad item throws, and the catch below then drops the whole component, not just
            // that item.
            val items = itemsArray.map { gson.fromJson(it, FeatureItemState::class.java) }

            @Suppress("UNCHECKED_CAST")
            when (T::class) {
                Big4FeatureState::class -> {
                    Big4FeatureState(items) as T
                }
                CampaignFeatureState::class -> {
                    CampaignFeatureState(items) as T
                }
                else -> null
            }
        } catch (e: Exception) {
            LogUtils.e("$TAG Failed to parse ${T::class.simpleName} - ${e.message}")
            null
        }
    }

    /**
     * Specialized parser for NavigationBottomItems
     * @param dataObject JSON data object
     * @return Parsed component or null if parsing fails
     */
    private fun parseNavigationBottomComponent(dataObject: JsonObject): NavigationBottomState? {
        return try {
            val itemsArray = dataObject.getAsJsonArray("items")

            // An empty or missing items array drops the bottom navigation, the same way as the
            // feature components.
            if (itemsArray == null || itemsArray.size() == 0) {
                LogUtils.w("$TAG Empty items array for NavigationBottomState")
                return null
            }

            val items = itemsArray.map {
                gson.fromJson(it, NavigationBottomItemState::class.java)
            }

            NavigationBottomState(items)
        } catch (e: Exception) {
            LogUtils.e("$TAG Failed to parse NavigationBottomState - ${e.message}")
            null
        }
    }

    /**
     * Component type constants
     */
    object ComponentType {
        const val LOCATION_AUTHORIZATION_BANNER = "locationAuthorizationBanner"
        const val LOCATION_CHOOSE = "locationChoose"
        const val ANNOUNCEMENT_BANNER = "announcementBanner"
        const val BIG4_FEATURE = "big4Feature"
        const val NAVIGATION_BOTTOM = "navigationBottom"
        const val NAVIGATION_HEADER = "navigationHeader"
        const val CAMPAIGN_FEATURE = "campaignFeature"
        const val SEARCH_BAR = "searchBar"
    }
}

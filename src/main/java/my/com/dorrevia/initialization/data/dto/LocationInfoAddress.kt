package my.com.dorrevia.initialization.data.dto

/**
 * The address the near-me screens show for a location, read the way the location search bar
 * prefills it: the place's detail name inside Malaysia (country code "MY"), the country name
 * elsewhere. Null when that text is blank, so callers fall back to their own text.
 */
fun transShowAddress(model: LocationInfo): String? =
    (if (model.countryCode == "MY") model.locationDetailName else model.countryName).ifBlank { null }

package my.com.dorrevia.initialization.util

/**
 * Geohash encoding: the location cell a coordinate falls in, as base-32 text. Two points in the
 * same cell share the hash, so a changed hash means the user moved to another cell.
 */
object GeohashUtils {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

    /** Six characters: a cell of about 1.2 km by 0.6 km. */
    private const val PRECISION = 6

    fun encodeLatLon(latitude: Double, longitude: Double, precision: Int = PRECISION): String {
        var latMin = -90.0
        var latMax = 90.0
        var lonMin = -180.0
        var lonMax = 180.0
        val hash = StringBuilder(precision)
        var evenBit = true
        var bit = 0
        var index = 0
        while (hash.length < precision) {
            if (evenBit) {
                val mid = (lonMin + lonMax) / 2
                if (longitude >= mid) {
                    index = index * 2 + 1
                    lonMin = mid
                } else {
                    index *= 2
                    lonMax = mid
                }
            } else {
                val mid = (latMin + latMax) / 2
                if (latitude >= mid) {
                    index = index * 2 + 1
                    latMin = mid
                } else {
                    index *= 2
                    latMax = mid
                }
            }
            evenBit = !evenBit
            if (++bit == 5) {
                hash.append(BASE32[index])
                bit = 0
                index = 0
            }
        }
        return hash.toString()
    }
}

/*
 * Adapts the network SDK's IConvertor to GsonHelper, turning objects into JSON strings on the way
 * out and JSON strings back into typed objects on the way in.
 */
package my.com.dorrevia.common.internal.networksdk

import com.torlador.networksdk.common.IConvertor
import com.torlador.networksdk.common.model.exception.NetworkException
import my.com.dorrevia.common.util.GsonHelper

class DefaultConvertorImpl : IConvertor {
    /**
     * Default implementation
     * Now just support String type
     */
    override fun <T> deserialize(target: Any, clazz: Class<T>): T {
        // Only String input is accepted; any other type, a byte array for example, raises
        // NetworkException instead of being parsed.
        return if (target !is String) {
            throw NetworkException("Unable to deserialize")
        } else {
            return GsonHelper.fromJson(target, clazz)
        }
    }

    /**
     * Default implementation
     * Convert Object to String
     */
    override fun serialize(target: Any): Any {
        return GsonHelper.toJson(target)
    }
}

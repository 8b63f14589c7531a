/*
 * After the downstream call returns, checks every field annotated with Require, from the result's
 * runtime class up to RpcResult, and throws RpcApiException "-1000" naming the first null field.
 */
package my.com.dorrevia.common.internal.rpccore

import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import java.lang.reflect.Field

/**
 * 检查 result 对象是否满足要求
 */
class ResultCheckerInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask>
    : RpcInterceptor<T, R, E> {

    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        val result = chain.proceed(chain.wrapper)
        with(result) {
            val fields = mutableListOf<Field>()
            fillFields(fields, result::class.java)
            for (field in fields) {
                if (field.getAnnotation(Require::class.java) != null) {
                    with(field) {
                        // Needed so that private fields can be read. A primitive field reads as a
                        // boxed value and so never fails the check.
                        isAccessible = true
                        get(result) ?: throw RpcApiException("-1000",
                                CommonMultiLangProvider().requestNotSuccess + ", $field")
                    }
                }
            }
        }

        return result
    }

    private companion object {
        @JvmStatic
        private val rpcResultClass = RpcResult::class.java

        @JvmStatic
        private val rpcResultFields = rpcResultClass.declaredFields.toList()

        @JvmStatic
        private fun fillFields(fields: MutableList<Field>, clazz: Class<*>) {
            if (clazz == rpcResultClass) {
                fields.addAll(rpcResultFields)
                return
            }

            fields.addAll(clazz.declaredFields)

            fillFields(fields, clazz.superclass!!)
        }
    }
}

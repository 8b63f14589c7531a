/*
 * A two-way conversion contract in which deserialize needs clazz to return a typed T.
 */
package com.torlador.networksdk.common

interface IConvertor {
    fun <T> deserialize(target: Any, clazz: Class<T>): T

    fun serialize(target: Any): Any
}

package com.alibaba.ariver.zebra.utils;

/**
 * Contract for a transform that takes a value and returns one of the same type.
 */
public interface IZebraParamsParser<T> {

    /**
     * parser param
     * @param t source param
     * @return parsed param
     */
    T parser(T t);
}

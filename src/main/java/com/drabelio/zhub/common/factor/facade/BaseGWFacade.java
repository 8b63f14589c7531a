package com.drabelio.zhub.common.factor.facade;

/**
 * 基础网关Facade
 */
public interface BaseGWFacade {

}

package com.alipay.plus.android.asap.base;

import com.alipay.plus.android.asap.base.common.config.Business;
import com.alipay.plus.android.asap.base.common.config.Configuration;

/**
 * What the ASAP components ask of their manager (ComponentManager): the business it serves, its
 * configuration and the components it holds.
 */
public interface IComponentManager {
    Business business();

    String businessCode();

    ComponentLoggable getComponentLoggable();

    Configuration getConfiguration();

    ASAPWidgetComponentProtocol getWidgetComponent();
}

package com.alipay.plus.tiny.dynamic.widget.api;

import com.alipay.plus.tiny.dynamic.widget.api.data.Template;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.data.WidgetData;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;

import java.util.List;

/**
 * Supplies widget and template data to WidgetDataManager, which calls these methods from
 * background threads after init, never on the main thread.
 */
public interface DataProvider {

    /**
     * 根据多语言获取所有的动态挂件数据
     * @param languageCode  多语言标识
     * @return              返回动态挂件数据列表
     */
    public List<Widget> getAllWidgetData(String languageCode);

    /**
     * 根据Id获取单个动态挂件数据
     * @param query     根据query封装的请求参数获取动态挂件数据
     * @return          返回动态挂件数据
     */
    public WidgetData getWidgetDataById(QueryWidgetData query);

    /**
     * 请求动态挂件模版数据
     * @param templateList  模版列表：包含templateCode和templateVersion
     * @return              返回模版列表，包含模版完整数据
     */
    public List<Template> syncTemplate(List<Template> templateList);

    /**
     * 增量获取指定的模板
     * @param templateList  需要获取的模板列表，包含templateCode和templateVersion即可
     * @return              返回模板列表，包含模板完整数据
     */
    public List<Template> getTemplateByCodeAndVersion(List<Template> templateList);

    /**
     * 获取预置的模板数据
     * @param templateList 包含templateCode和templateVersion的列表，返回需要顺序不变
     * @return 返回模板列表，包含模板完整数据
     */
    public List<Template> getPresetTemplates(List<Template> templateList);

    /**
     * 处理获取到Widget的数据进行统一的处理，比如替换defaultData等独立信息
     * @param widget 获取到的widget数据
     * @return 返回处理后的widget数据
     */
    public Widget processBeforeRender(Widget widget);
}

package my.com.dorrevia.ewallet.ui.transfer.main.fragment.duitnow;

import java.io.Serializable;

/**
 * id type 规则配置
 */
public class DuitNowConfig implements Serializable {
    // proxy id
    public String proxy_id;

    // id 类型
    public String id_type;

    // lang id key
    public String lang_key;

    // 键盘类型
    public String keyboard;

    // 允许输入的最大长度（用于 proxy value）
    public int max_input;

    // proxyValue 匹配的正则表达式
    public String regex;
}

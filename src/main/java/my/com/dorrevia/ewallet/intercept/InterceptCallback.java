package my.com.dorrevia.ewallet.intercept;

/******************************************************************
 - Function : 组件跳转拦截器回调
 ******************************************************************/
public interface InterceptCallback {

    /**
     * 重定向
     *
     * @param redirectUrl 重定向url
     */
    void onRedirect(String redirectUrl);

    /**
     * 继续
     */
    void onContinue();
}

// Stand-in for the RxHttp library: form POSTs to a base URL, answers parsed by Gson into RxJava3 Observables.
package rxhttp.wrapper.param;

/**
 * 请求入口：设置基础地址，创建表单请求。
 */
public final class RxHttp {

    private static volatile String baseUrl = "";

    private RxHttp() {
    }

    /**
     * 设置基础地址，相对路径的请求都拼在它后面。
     */
    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
    }

    /**
     * 当前的基础地址。
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 创建一个表单 POST 请求；path 以 http:// 或 https:// 开头时不拼基础地址。
     */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }
}

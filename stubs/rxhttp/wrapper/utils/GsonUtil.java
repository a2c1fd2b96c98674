// Stand-in for the RxHttp library: its Gson helper.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson 工具。
 */
public final class GsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtil() {
    }

    /**
     * 把对象转为 JSON 字符串。
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

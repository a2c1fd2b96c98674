// Stand-in for the RxHttp library: a form POST request built with add() and sent by asClass().
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 表单请求：字段按添加顺序以 application/x-www-form-urlencoded (UTF-8) 发送。
 */
public class RxHttpFormParam {

    private static final int TIMEOUT_MS = 10_000;

    private final String path;
    private final List<String[]> fields = new ArrayList<>();

    RxHttpFormParam(String path) {
        this.path = path;
    }

    /**
     * 添加一个字段；value 为 null 时不发送该字段，其余值按 String.valueOf 发送。
     */
    public RxHttpFormParam add(String key, Object value) {
        if (value != null) {
            fields.add(new String[]{key, String.valueOf(value)});
        }
        return this;
    }

    /**
     * 订阅时在 Schedulers.io() 上发出请求，把返回体按 Gson 解析为 cls。
     * 非 2xx 的返回、IO 错误、空返回体或解析失败都走 onError。
     */
    public <T> ObservableCall<T> asClass(Class<T> cls) {
        return new ObservableCall<>(Observable.<T>create(emitter -> {
            T result;
            try {
                result = new Gson().fromJson(execute(), cls);
                if (result == null) {
                    throw new IOException("Empty response body from " + url());
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()));
    }

    private String url() {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = RxHttp.getBaseUrl();
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    private String formBody() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] field : fields) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(field[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(field[1], "UTF-8"));
        }
        return sb.toString();
    }

    /** Sends the POST and returns the body as UTF-8 text. */
    private String execute() throws IOException {
        String url = url();
        byte[] body = formBody().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                // Any non-2xx status ends as a plain IOException in this stub, while RxHttp itself
                // reports it as its HttpStatusCodeException, which also carries the status code
                // and the response body.
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}

package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request, read the way Retrofit sends it: query parameters, form fields, multipart parts
 * (text parts as values, file parts as bytes) or a JSON body.
 */
final class Req {

    final BackendServer server;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** The query and form parameters, which EncryptParamsInterceptor seals. */
    final Map<String, String> sealable = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    final byte[] body;
    JsonObject json;

    Req(BackendServer server, RecordedRequest rec, String path) {
        this.server = server;
        this.path = path;
        HttpUrl url = rec.getRequestUrl();
        for (String n : url.queryParameterNames()) {
            if (url.queryParameter(n) != null) {
                sealable.put(n, url.queryParameter(n));
            }
        }
        body = rec.getBody().readByteArray();
        String type = rec.getHeader("Content-Type") == null ? "" : rec.getHeader("Content-Type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.parse("http://h/?" + new String(body, StandardCharsets.UTF_8));
            for (String n : form.queryParameterNames()) {
                sealable.put(n, form.queryParameter(n) == null ? "" : form.queryParameter(n));
            }
        } else if (type.startsWith("multipart/")) {
            multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0 && (type.contains("json") || body[0] == '{')) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (RuntimeException e) {
                throw BackendServer.fail("请求数据格式错误");
            }
        }
        params.putAll(sealable);
    }

    private void multipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = find(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = find(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                files.put(name, content);
                fileNames.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int find(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The part of the path after "kind/", for routes registered as "kind/". */
    String tail() {
        return path.substring(path.indexOf('/') + 1);
    }

    String s(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    String need(String name) {
        String v = s(name);
        if (v.isEmpty()) {
            throw BackendServer.fail("缺少参数: " + name);
        }
        return v;
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(s(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The driver whose session uid the request carries. */
    Store.Driver driver() {
        return server.store.byUid(s("uid"));
    }
}

/*
 * Bundles what a request needs: a name or an input stream as its source, plus headers, a file, a
 * content type and enabled, ratio and async flags. The two constructors differ only in which
 * source they take. The getters return the public fields as set, and no getter exposes
 * contentType.
 */
package app.model;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Map;

public class RequestPayload {

    public String name;
    public BufferedInputStream stream;
    public File file;
    public Map<String, String> headers;
    public boolean enabled;
    public float ratio;
    public boolean async;

    /**
     * Name-based form; the stream field stays null for payloads built this way.
     */
    public RequestPayload(String name, Map<String, String> headers, boolean enabled, float ratio, boolean async, File file, String contentType) {
        this.name = name;
        this.headers = headers;
        this.enabled = enabled;
        this.ratio = ratio;
        this.async = async;
        this.file = file;
        this.contentType = contentType;
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public float getRatio() {
        return ratio;
    }

    public String getName() {
        return name;
    }

    public BufferedInputStream getStream() {
        return stream;
    }

    public boolean isAsync() {
        return async;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String contentType;

    /**
     * Stream-based form; the name field stays null, so getName returns null for payloads built
     * through this constructor.
     */
    public RequestPayload(BufferedInputStream stream, Map<String,String>headers,boolean enabled, float ratio , boolean async, File file, String contentType) {
        this.headers=headers;
        this.enabled=enabled;
        this.ratio=ratio;
        this.async=async;
        this.file=file;
        this.contentType=contentType;
        this.stream=stream;
    }

}

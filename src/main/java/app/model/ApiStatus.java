/*
 * Holds a status record of code, message and size. The constructor sets position to 0 and leaves
 * label null, and each getter returns its public field unchanged.
 */
package app.model;

public class ApiStatus {

    public int code;
    public String message;
    public int size;
    public String label;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public int position;

    public ApiStatus(int code, String message, int size) {
        this.code = code;
        this.message = message;
        this.size = size;
        this.position = 0;
    }
}

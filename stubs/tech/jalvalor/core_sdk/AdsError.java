// Crackle ad SDK stand-in: an error it reports.
package tech.jalvalor.core_sdk;

public class AdsError {
    private final int code;
    private final String message;

    public AdsError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
}

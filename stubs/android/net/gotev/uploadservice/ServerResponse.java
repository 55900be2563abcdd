package net.gotev.uploadservice;

/**
 * Stand-in for android-upload-service's ServerResponse (not served): the HTTP code and body the
 * server answered the upload with.
 */
public class ServerResponse {
    final int httpCode;
    final String body;

    ServerResponse(int httpCode, String body) {
        this.httpCode = httpCode;
        this.body = body;
    }
}

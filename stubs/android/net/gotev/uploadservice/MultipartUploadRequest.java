package net.gotev.uploadservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for android-upload-service's MultipartUploadRequest (net.gotev:uploadservice is not
 * served by any registry). It really sends the upload: one multipart/form-data POST over
 * HttpURLConnection on a worker thread, the form parameters first, then each file, and
 * broadcasts the progress, the server's answer or the error to UploadServiceBroadcastReceiver.
 * Files are read from a path or from a content:// or file:// Uri. Only what the app calls.
 */
public class MultipartUploadRequest {
    private final Context context;
    private final String uploadId;
    private final URL serverUrl;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final List<String[]> files = new ArrayList<>();

    public MultipartUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        this.context = context.getApplicationContext();
        this.uploadId = UUID.randomUUID().toString();
        this.serverUrl = new URL(serverUrl);
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) {
        files.add(new String[]{path, parameterName});
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.put(name, value);
        return this;
    }

    /** Starts the upload in the background and returns its id. */
    public String startUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "upload-" + uploadId).start();
        return uploadId;
    }

    private void upload() {
        String boundary = "----papion" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = null;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                        + parameter.getKey() + "\"\r\n\r\n" + parameter.getValue() + "\r\n");
            }
            for (String[] file : files) {
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[1]
                        + "\"; filename=\"" + fileName(file[0]) + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = open(file[0]);
                try {
                    copy(in, body);
                } finally {
                    in.close();
                }
                write(body, "\r\n");
            }
            write(body, "--" + boundary + "--\r\n");
            byte[] bytes = body.toByteArray();

            connection = (HttpURLConnection) serverUrl.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            int chunk = 8192;
            for (int sent = 0; sent < bytes.length; sent += chunk) {
                int length = Math.min(chunk, bytes.length - sent);
                out.write(bytes, sent, length);
                broadcast(UploadServiceBroadcastReceiver.STATUS_PROGRESS, sent + length, bytes.length, 0, null, null);
            }
            out.close();
            int code = connection.getResponseCode();
            InputStream answer = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (answer != null) {
                copy(answer, reply);
                answer.close();
            }
            String text = new String(reply.toByteArray(), "UTF-8");
            if (code >= 200 && code < 400) {
                broadcast(UploadServiceBroadcastReceiver.STATUS_COMPLETED, bytes.length, bytes.length, code, text, null);
            } else {
                broadcast(UploadServiceBroadcastReceiver.STATUS_ERROR, bytes.length, bytes.length, code, text, "HTTP " + code);
            }
        } catch (IOException e) {
            broadcast(UploadServiceBroadcastReceiver.STATUS_ERROR, 0, 0, 0, null, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private InputStream open(String path) throws IOException {
        Uri uri = Uri.parse(path);
        if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Can't read " + path);
            }
            return in;
        }
        return new FileInputStream(uri.getScheme() == null ? path : uri.getPath());
    }

    private static String fileName(String path) {
        String name = Uri.parse(path).getLastPathSegment();
        return name == null ? "file" : name.substring(name.lastIndexOf('/') + 1);
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void broadcast(int status, long uploaded, long total, int code, String body, String error) {
        Intent intent = new Intent(UploadServiceBroadcastReceiver.ACTION)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_STATUS, status)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_ID, uploadId)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_UPLOADED, uploaded)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_TOTAL, total)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_CODE, code)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_BODY, body)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_ERROR, error);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

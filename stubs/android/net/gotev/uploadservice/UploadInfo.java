package net.gotev.uploadservice;

/**
 * Stand-in for android-upload-service's UploadInfo (not served): which upload, and how far it got.
 */
public class UploadInfo {
    final String uploadId;
    final long uploadedBytes;
    final long totalBytes;

    UploadInfo(String uploadId, long uploadedBytes, long totalBytes) {
        this.uploadId = uploadId;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }
}

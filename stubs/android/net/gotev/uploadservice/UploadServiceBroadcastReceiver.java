package net.gotev.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Stand-in for android-upload-service's UploadServiceBroadcastReceiver (net.gotev:uploadservice is
 * not served). It receives what MultipartUploadRequest broadcasts and hands it to onProgress,
 * onCompleted or onError, which do nothing unless a subclass overrides them.
 */
public class UploadServiceBroadcastReceiver extends BroadcastReceiver {
    static final String ACTION = "net.gotev.uploadservice.broadcast.status";
    static final String EXTRA_STATUS = "status";
    static final String EXTRA_ID = "id";
    static final String EXTRA_UPLOADED = "uploaded";
    static final String EXTRA_TOTAL = "total";
    static final String EXTRA_CODE = "code";
    static final String EXTRA_BODY = "body";
    static final String EXTRA_ERROR = "error";
    static final int STATUS_PROGRESS = 1;
    static final int STATUS_COMPLETED = 2;
    static final int STATUS_ERROR = 3;

    @Override
    public final void onReceive(Context context, Intent intent) {
        UploadInfo info = new UploadInfo(intent.getStringExtra(EXTRA_ID),
                intent.getLongExtra(EXTRA_UPLOADED, 0), intent.getLongExtra(EXTRA_TOTAL, 0));
        ServerResponse response = new ServerResponse(intent.getIntExtra(EXTRA_CODE, 0), intent.getStringExtra(EXTRA_BODY));
        switch (intent.getIntExtra(EXTRA_STATUS, 0)) {
            case STATUS_PROGRESS:
                onProgress(context, info);
                break;
            case STATUS_COMPLETED:
                onCompleted(context, info, response);
                break;
            case STATUS_ERROR:
                onError(context, info, response, new Exception(intent.getStringExtra(EXTRA_ERROR)));
                break;
        }
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    public void onProgress(Context context, UploadInfo uploadInfo) {
    }

    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
    }

    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
    }
}

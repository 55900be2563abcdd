/*
 * Reads the image that a picker intent points to on a background thread and turns it into a Base64
 * string with Utils.bitmapToBase64. On the main thread it puts the string in
 * activity.pendingTitle, shows the bitmap in the comment preview, reveals that preview and hides
 * the loading indicator. The decoded bitmap is kept in a field so the main-thread step can show
 * it.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

import me.norbebex.android.papion.utility.Utils;

class CommentImageLoadTask extends AsyncTask {
  /**
   * Written by loadImage in doInBackground and read by showImage after it, in that order as
   * AsyncTask runs them.
   */
  Bitmap bitmap;
  final ViewTaskActivity activity;
  final Intent intent;

  CommentImageLoadTask(ViewTaskActivity activity, Intent intent) {
    super();
    this.activity = activity;
    this.intent = intent;
  }

  @Override protected Object doInBackground(Object... params) {
    // The varargs array arrives typed as Object[], so its elements are copied into a String[].
    return loadImage(Arrays.copyOf(params, params.length, String[].class));
  }

  @Override protected void onPostExecute(Object encodedImage) {
    this.showImage((String) encodedImage);
  }

  /**
   * The params are not read; the image comes only from the intent's data URI.
   */
  protected String loadImage(String... params) {
    Uri uri = intent.getData();

    InputStream imageStream = null;
    try {

      imageStream = this.activity.getContentResolver().openInputStream(uri);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    bitmap = BitmapFactory.decodeStream(imageStream);
    String encodedImage = Utils.bitmapToBase64(bitmap);
    return encodedImage;
  }

  protected void showImage(String encodedImage) {
    // AsyncTask's base onPostExecute is called first, then the activity's views are updated.
    super.onPostExecute(encodedImage);
    activity.pendingTitle = encodedImage;
    activity.commentImgChoosen.setImageBitmap(this.bitmap);
    activity.layoutCommentSelectedImage.setVisibility(View.VISIBLE);
    activity.mLoading.setVisibility(View.INVISIBLE);
  }
}

/*
 * Splits the work across AsyncTask's two steps. doInBackground opens the intent's data URI through
 * the content resolver, decodes it to a bitmap and encodes it with Utils.bitmapToBase64.
 * onPostExecute stores that string in activity.selectedText, resets the toolbar icon's color
 * filter, sets the bitmap on it and hides the loading indicator.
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

import me.norbebex.android.papion.utility.Utils;

/**
 * Loads the image behind the intent's URI into the toolbar icon.
 */
class HeaderImageLoadTask extends AsyncTask {
  /**
   * Set by loadImage on the background thread and shown by showImage afterwards on the main
   * thread.
   */
  Bitmap bitmap;
  final ViewTaskActivity activity;
  final Intent intent;

  HeaderImageLoadTask(ViewTaskActivity activity, Intent intent) {
    super();
    this.activity = activity;
    this.intent = intent;
  }

  @Override protected Object doInBackground(Object... params) {
    // The varargs array arrives as Object[] and loadImage does not read its arguments, so none
    // are passed on.
    return loadImage();
  }

  @Override protected void onPostExecute(Object encodedImage) {
    this.showImage((String) encodedImage);
  }

  protected String loadImage(String... params) {
    Uri uri = intent.getData();

    InputStream imageStream = null;
    try {

      imageStream = this.activity.getContentResolver().openInputStream(uri);
    } catch (FileNotFoundException e) {
      // If the URI cannot be opened, the exception is only logged and decoding goes on with a null
      // stream.
      e.printStackTrace();
    }
    bitmap = BitmapFactory.decodeStream(imageStream);
    return Utils.bitmapToBase64(bitmap);
  }

  protected void showImage(String encodedImage) {
    // AsyncTask's base onPostExecute is called before the activity's fields and views are updated.
    super.onPostExecute(encodedImage);
    activity.selectedText = encodedImage;
    activity.toolbarIcon.setColorFilter(android.R.color.transparent);
    activity.toolbarIcon.setImageBitmap(this.bitmap);
    activity.mLoading.setVisibility(View.INVISIBLE);
  }
}

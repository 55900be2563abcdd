package me.norbebex.android.papion.activities.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.squareup.picasso.Callback;

import me.norbebex.android.papion.design.ImageBlurHelper;

/**
 * callback used when trying to load the profile image for this user
 */
class ProfileImageCallback implements Callback {
    final ProfileInfoCallback infoCallback;

    ProfileImageCallback(ProfileInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    @Override
    public void onSuccess() {
        //blurring the blurImage
        Bitmap originalBitmap = ((BitmapDrawable) infoCallback.sheet.mImage.getDrawable()).getBitmap();
        Bitmap blurredBitmap = ImageBlurHelper.blur(infoCallback.sheet.context, originalBitmap);
        //updating the blurImage view
        infoCallback.sheet.blurImage.setImageDrawable(new BitmapDrawable(infoCallback.sheet.context.getResources(), blurredBitmap));
    }

    @Override
    public void onError() {
        //blurring the blurImage
        Bitmap originalBitmap = ((BitmapDrawable) infoCallback.sheet.mImage.getDrawable()).getBitmap();
        Bitmap blurredBitmap = ImageBlurHelper.blur(infoCallback.sheet.context, originalBitmap);
        //updating the blurImage view
        infoCallback.sheet.blurImage.setImageDrawable(new BitmapDrawable(infoCallback.sheet.context.getResources(), blurredBitmap));
    }
}

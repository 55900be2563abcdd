package me.norbebex.android.papion.activities.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.b.a.m;

import me.norbebex.android.papion.design.ImageBlurHelper;

/**
 * callback used when trying to load the profile image for this user
 */
class ProfileImageCallback implements m {
    final ProfileInfoCallback infoCallback;

    ProfileImageCallback(ProfileInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    @Override
    public void a() {
        //blurring the blurImage
        Bitmap originalBitmap = ((BitmapDrawable) infoCallback.sheet.mImage.getDrawable()).getBitmap();
        Bitmap blurredBitmap = ImageBlurHelper.blur(infoCallback.sheet.context, originalBitmap);
        //updating the blurImage view
        infoCallback.sheet.blurImage.setImageDrawable(new BitmapDrawable(infoCallback.sheet.context.getResources(), blurredBitmap));
    }

    @Override
    public void b() {
        //blurring the blurImage
        Bitmap originalBitmap = ((BitmapDrawable) infoCallback.sheet.mImage.getDrawable()).getBitmap();
        Bitmap blurredBitmap = ImageBlurHelper.blur(infoCallback.sheet.context, originalBitmap);
        //updating the blurImage view
        infoCallback.sheet.blurImage.setImageDrawable(new BitmapDrawable(infoCallback.sheet.context.getResources(), blurredBitmap));
    }
}

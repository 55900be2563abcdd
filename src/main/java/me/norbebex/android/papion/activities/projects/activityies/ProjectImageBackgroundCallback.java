package me.norbebex.android.papion.activities.projects.activityies;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import me.norbebex.android.papion.R;

/**
 * Image-load callback. On success, the fetched image is layered under the backdrop tile.
 */
class ProjectImageBackgroundCallback implements com.squareup.picasso.Callback {
    final ViewProjectActivity activity;

    ProjectImageBackgroundCallback(ViewProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        //Set the image drawable to be a layer drawable of the fetched image and the backdrop image
        Drawable backgroundDrawable = activity.projectImageBackground.getDrawable();
        Drawable tileDrawable = activity.getResources().getDrawable(R.drawable.backdrop);
        // Later array entries are drawn on top, so the backdrop is drawn over the image.
        Drawable[] drawables = {backgroundDrawable, tileDrawable};
        //Drawables layering
        LayerDrawable blendedDrawable = new LayerDrawable(drawables);
        //Set blended image as the main image source
        activity.projectImageBackground.setImageDrawable(blendedDrawable);
    }

    @Override
    public void onError() {

    }
}

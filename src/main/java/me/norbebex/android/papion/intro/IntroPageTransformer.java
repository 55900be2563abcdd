package me.norbebex.android.papion.intro;

import android.support.v4.view.ViewPager;
import android.view.View;

import me.norbebex.android.papion.R;

/**
 * A {@link ViewPager.PageTransformer} that keeps each intro page in place, fading its
 * images and making the texts slide and fade with the movement of the page view.
 */
public class IntroPageTransformer implements ViewPager.PageTransformer {
    final IntroActivity activity;

    public IntroPageTransformer(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position) {
        // Translating the page by pageWidth * -position cancels the pager's own shift, so the page
        // stays put. For example, on a 1080 px page at -0.5 the page moves +540 and the texts -540
        // relative to it.
        int pageWidth = page.getWidth();
        View imageView = page.findViewById(R.id.landing_img_slide);
        View imageMeTeperView = page.findViewById(R.id.img_me_teper);
        View papionLogoView = page.findViewById(R.id.papion_logo);
        View textView = page.findViewById(R.id.landing_txt_hint);

        View textAboveView = page.findViewById(R.id.landing_txt_title);
        View textPapion = page.findViewById(R.id.txt_papion);
        View textPapionNote = page.findViewById(R.id.txt_papion_more);
        View getStartedButton = page.findViewById(R.id.get_started);


        // Position is the page's offset in page widths: 0 is centred, -1 one page left, 1 one page
        // right. Pages outside [-1, 1] get no changes and keep their last translation and alpha.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left
        } else if (position <= 0) { // [-1,0]
            // Counteract the default slide transition
            activity.setViewTranslationX(page, pageWidth * -position);
            // One null check covers each group, so the views in a group are expected to be present
            // together in the page layout.
            if (textView != null) {
                // But we want the text to slide out and fade at the same time
                activity.setViewTranslationX(textView, pageWidth * position);
                activity.setViewTranslationX(textAboveView, pageWidth * position);
                // At -1 this gives alpha 0, at 0 full alpha, and at -0.25 it gives 0.75.
                activity.setViewAlpha(textView, 1 + position);
                activity.setViewAlpha(textAboveView, 1 + position);
            }
            if (imageView != null) {

                // Distribute fade among the background and image
                activity.setViewAlpha(imageView, 1 + position);
                activity.setViewAlpha(imageMeTeperView, 1 + position);
                activity.setViewAlpha(papionLogoView, 1 + position);

                activity.setViewAlpha(textPapion, 1 + position);
                activity.setViewAlpha(textPapionNote, 1 + position);
            }
            if (getStartedButton != null) {
                activity.setViewAlpha(getStartedButton, 1 + position);
            }
        } else if (position <= 1) { // (0,1]
            // Counteract the default slide transition
            activity.setViewTranslationX(page, pageWidth * -position);
            if (textView != null) {
                // But we want the text to slide out and fade at the same time
                activity.setViewTranslationX(textView, pageWidth * position);
                activity.setViewTranslationX(textAboveView, pageWidth * position);
                // This mirrors the left side: alpha is 1 at position 0 and 0 at position 1.
                activity.setViewAlpha(textView, 1 - position);
                activity.setViewAlpha(textAboveView, 1 - position);
            }
            if (imageView != null) {
                // Distribute fade among the background and image
                activity.setViewAlpha(imageView, 1 - position);
                activity.setViewAlpha(imageMeTeperView, 1 - position);
                activity.setViewAlpha(papionLogoView, 1 - position);

                activity.setViewAlpha(textPapion, 1 - position);
                activity.setViewAlpha(textPapionNote, 1 - position);
            }
            if (getStartedButton != null) {
                activity.setViewAlpha(getStartedButton, 1 - position);
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right
        }
    }
}

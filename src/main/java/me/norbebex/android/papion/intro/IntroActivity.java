package me.norbebex.android.papion.intro;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.LoginActivity;
import me.norbebex.android.papion.utility.Lang;

/**
 * First-run pager: four pages of an image, a title and a hint, and a get-started button that
 * leads to the login screen.
 */
public class IntroActivity extends AppCompatActivity {

    Typeface titleTypeface;
    Typeface hintTypeface;
    private View getStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, so that the inflated texts use the stored language
        // and not the device's.
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_intro);

        // Loaded once per creation, not per page. The pager's helpers get this activity and can
        // reach these fields.
        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        hintTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");

        ViewPager pager = (ViewPager) findViewById(R.id.intro_pager);
        // The transformer keeps every page in place and fades it; with the reverse drawing order
        // the page before is drawn over the current one, so the pages are see-through on the
        // screen's background.
        pager.setPageTransformer(true, new IntroPageTransformer(this));
        // The adapter is handed the resource ids of three arrays: images, titles and hints.
        pager.setAdapter(new IntroPagerAdapter(this, R.array.intro_images, R.array.intro_titles, R.array.intro_hints));

        getStarted = findViewById(R.id.get_started);
        getStarted.setOnClickListener(new GetStartedClickListener(this));
    }

    /**
     * Opens the login screen; the intro is not kept on the back stack.
     */
    void openLogin() {
        // Started from the application context, not from this activity.
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();
    }

    /**
     * The transformer looks views up by id in each page; a page without that view gives null.
     */
    void setViewTranslationX(View view, float translationX) {
        if (view != null) {
            view.setTranslationX(translationX);
        }
    }

    /**
     * Same null rule as setViewTranslationX: a page without the view is skipped.
     */
    void setViewAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }
}

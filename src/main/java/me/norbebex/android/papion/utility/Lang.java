package me.norbebex.android.papion.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import me.norbebex.android.papion.manager.SettingsManager;

/**
 * Applies the stored language (SettingsManager.getLanguage, "sq" by default) to the resources of
 * the given context. Each screen calls it, under one of these names, before inflating its views.
 */
public class Lang {

    /**
     * init, applyLocale, setLocale and setLanguage all just call applyLanguage.
     */
    public static void init(Context context) {
        applyLanguage(context);
    }

    public static void applyLocale(Context context) {
        applyLanguage(context);
    }

    public static void setLocale(Context context) {
        applyLanguage(context);
    }

    public static void setLanguage(Context context) {
        applyLanguage(context);
    }

    public static void applyLanguage(Context context) {
        // The locale is built from the language code alone, with no country.
        Locale locale = new Locale(SettingsManager.getLanguage(context));
        // The default locale changes too, so locale-aware formatting elsewhere follows the chosen
        // language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy, so the configuration object held by the resources is not edited in
        // place.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Only this context's resources change; callers pass the application context.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}

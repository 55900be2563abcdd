/*
 * Checks that Lang sets the app's configuration locale from the language stored in
 * SettingsManager, with Albanian as the default.
 */
package me.norbebex.android.papion.utility;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.manager.SettingsManager;

/** Each screen applies the stored language before it shows anything. */
@RunWith(RobolectricTestRunner.class)
public class LangTest {

    @Test
    public void appliesTheStoredLanguageAlbanianByDefault() {
        Context context = RuntimeEnvironment.getApplication();

        Lang.init(context);
        // Albanian, "sq", is the locale expected after init when no language has been stored.
        assertEquals("sq", context.getResources().getConfiguration().getLocales().get(0).getLanguage());

        SettingsManager.setLanguage(context, "en");
        // The new setting only takes effect once applyLanguage is called; storing it alone does
        // not change the locale.
        Lang.applyLanguage(context);
        assertEquals("en", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}

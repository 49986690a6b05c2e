package com.cyrevex.street.view.live.navigation.locate.gps.direction.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the chosen language in shared preferences and wraps contexts in it.
 */
public class LocaleHelper {
    private static final String PREFERENCES = "LocaleHelper";
    private static final String LANGUAGE = "language";

    /**
     * Wraps the context in the saved language, or the device language when none is saved.
     */
    public static Context wrapContext(Context context) {
        // On first use the device language is returned and also saved by setLocale. Later changes
        // to the device language then no longer apply.
        String language = preferences(context).getString(LANGUAGE, Locale.getDefault().getLanguage());
        return setLocale(context, language);
    }

    /**
     * Saves the language and returns the context with that locale in its configuration.
     */
    public static Context setLocale(Context context, String language) {
        preferences(context).edit().putString(LANGUAGE, language).apply();
        // The current configuration is copied so that only the locale changes.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        // This returns a new context; the resources of the given context keep their old locale.
        return context.createConfigurationContext(configuration);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

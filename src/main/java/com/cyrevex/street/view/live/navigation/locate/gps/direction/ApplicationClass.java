/*
 * Passes the base context through LocaleHelper.setLocale with the device's current default
 * language code before the multidex application attaches it.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;

import java.util.Locale;

public class ApplicationClass extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.setLocale(base, Locale.getDefault().getLanguage()));
    }
}

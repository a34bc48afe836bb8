/*
 * Produces a Context whose resources use a chosen language, using the newer or the deprecated
 * Configuration locale API depending on the SDK level. wrap compares the configuration's current
 * locale with the requested language code and rebuilds the context only when they differ;
 * otherwise it wraps the given context unchanged.
 */
package com.smart.mirrorer.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import com.smart.mirrorer.util.log.LogUtil2;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    /**
     * language must be non-null, and "" keeps the current locale. Only the language code is
     * compared, so "zh" against a zh_CN configuration changes nothing, while "en" switches it.
     */
    public static ContextWrapper wrap(Context context, String language) {
        LogUtil2.info("ContextWrapper", "ContextWrapper====" + language);
        Configuration configuration = context.getResources().getConfiguration();
        Locale sysLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getLocale(configuration);
        } else {
            sysLocale = getLocaleLegacy(configuration);
        }
        LogUtil2.info("ContextWrapper", "sysLocale====" + sysLocale);
        if (!language.equals("") && !sysLocale.getLanguage().equals(language)) {

            Locale locale = new Locale(language);
            // Also changes the process-wide default Locale, which affects formatting elsewhere.
            Locale.setDefault(locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setLocale(configuration, locale);
            } else {
                setLocaleLegacy(configuration, locale);
            }
            // From API 17 a new configuration context is created; older versions update the
            // existing resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                context = context.createConfigurationContext(configuration);
            } else {
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            }
        }

        return new LocaleContextWrapper(context);
    }

    @SuppressWarnings("deprecation")
    public static Locale getLocaleLegacy(Configuration configuration) {
        return configuration.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocale(Configuration configuration) {
        // Takes the first, highest-priority entry of the locale list.
        return configuration.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static void setLocaleLegacy(Configuration configuration, Locale locale) {
        configuration.locale = locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
    }
}

/*
 * Saves a chosen language and country pair through SPUtil under SP_LANGUAGE and SP_COUNTRY, and
 * applies it to a Context's resource configuration. changeLanguage saves or clears the pair;
 * attachBaseContext reads it back and returns a context whose resources use that locale;
 * isSameWithSetting compares the locale in use with the saved pair, so a caller can tell whether
 * the app's current language differs from the saved one. The saved locale is applied only when
 * both stored values are non-empty.
 */
package com.eltario.baseabilitysdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.v4.os.ConfigurationCompat;
import android.support.v4.os.LocaleListCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.eltario.baseabilitysdk.view.windows.SPUtil;

import java.util.Locale;

public class MultiLanguageUtil {
    public static final String SP_LANGUAGE = "SP_LANGUAGE"; // 需要设置的语言
    public static final String SP_COUNTRY = "SP_COUNTRY"; // 需要设置的国家

    /**
     * 获取系统语言
     * 中文中国 zh cn
     */
    public static LocaleListCompat getSystemLanguage() {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    }


    /**
     * 进行语言适配
     */
    public static Context attachBaseContext(Context context) {
        String SP_Country = SPUtil.getStringDefault(context, SP_COUNTRY, "");//存储的country
        String SP_Language = SPUtil.getStringDefault(context, SP_LANGUAGE, "");//存储的language

        // Both values must be stored; e.g. language zh with an empty country returns the context
        // unchanged.
        if (!(TextUtils.isEmpty(SP_Language) || TextUtils.isEmpty(SP_Country))) {
            return setAppLanguage(context, new Locale(SP_Language, SP_Country));
        } else {
            return context;
        }
    }


    /**
     * 版本控制:androidN及以上版本执行createConfigurationContext()，androidN以下版本执行updateConfiguration()
     */
    private static Context setAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // From API 24 a new context is built from the changed configuration, so only the returned
        // context carries the locale; older versions update the shared Resources in place and
        // return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            context = context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, dm);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, dm);
        }
        return context;
    }


    /**
     * 改变语言并保存设置，language和country都为空时清空保存的设置
     * 中文 zh cn
     *
     * @param language 语言
     * @param country  国家
     */
    public static void changeLanguage(Context context, String language, String country) {
        // Clearing needs both arguments empty; with only one empty, e.g. (en, ""), a Locale is
        // still built and saved, and attachBaseContext later ignores that half-empty pair.
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            SPUtil.setStringDefault(context, SP_LANGUAGE, "");
            SPUtil.setStringDefault(context, SP_COUNTRY, "");
        } else {
            Locale locale = new Locale(language, country);
            setAppLanguage(context, locale);
            saveLanguageSetting(context, locale);
        }
    }


    /**
     * 判断当前应用的语言是否和保存的设置相同
     */
    public static boolean isSameWithSetting(Context context) {
        Locale appLocale = getAppLocale(context);
        String language = appLocale.getLanguage();//当前语言代码
        String country = appLocale.getCountry();//当前国家/地区代码
        String spLanguage = SPUtil.getStringDefault(context, SP_LANGUAGE, "");//保存的语言
        String spCountry = SPUtil.getStringDefault(context, SP_COUNTRY, "");//保存的国家
        // With nothing saved, both stored strings are empty, so this returns true only for a
        // locale that has neither language nor country.
        return language.equals(spLanguage) && country.equals(spCountry);
    }

    /**
     * 保存  选中语言的信息
     */
    public static void saveLanguageSetting(Context context, Locale locale) {
        SPUtil.setStringDefault(context, SP_LANGUAGE, locale.getLanguage());
        SPUtil.setStringDefault(context, SP_COUNTRY, locale.getCountry());
    }

    /**
     * 获取当前应用使用的语言
     */
    public static Locale getAppLocale(Context context) {
        // API 24 and above take the first entry of the locale list; older versions read the single
        // legacy locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
    }


}

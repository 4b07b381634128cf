/*
 * A singleton that reads the default Locale on every call, so a locale change applies from the
 * next query on.
 */
package com.privivo.rayclient.mservice;

import java.util.Locale;

/**
 * Answers from the default Locale, so it needs no Context (it is called while Gson parses).
 */
public final class LanguageManager {

    private static final LanguageManager instance = new LanguageManager();

    public static LanguageManager getInstance() {
        return instance;
    }

    public boolean isChinese() {
        // Only the language is compared, so zh_TW and zh_CN both count as Chinese.
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /**
     * The app's default texts are simplified Chinese.
     */
    public boolean isDefaultLanguage() {
        // equals checks language, country and variant, so zh_TW or a bare zh is not the default.
        return Locale.SIMPLIFIED_CHINESE.equals(Locale.getDefault());
    }

    /**
     * Chinese game names are short enough to show in full; other languages use the short name.
     */
    public boolean useFullName() {
        return isChinese();
    }

    private LanguageManager() {
    }
}

package com.draratro.common.commonutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The language setting (SettingActivity's "language_type") picks the locale every screen is wrapped in. */
@RunWith(RobolectricTestRunner.class)
public class MyContextWrapperTest {

    private Locale localeFor(String language) {
        Context base = RuntimeEnvironment.getApplication();
        return MyContextWrapper.wrap(base, language).getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void languageCodeChoosesTheLocale() {
        assertEquals(Locale.CHINESE, localeFor("zh_CN"));
        assertEquals(new Locale("ru", "RU"), localeFor("ru"));
    }

    @Test
    public void unknownLanguageFallsBackToEnglish() {
        assertEquals(Locale.ENGLISH, localeFor("de"));
    }
}

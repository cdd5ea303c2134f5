/*
 * Builds a context whose resources use a locale picked from a language code string. The locale is
 * chosen first, then set on the context's configuration, and a new context is created from that
 * configuration. On Android N and above it also becomes the process-wide default locale list.
 * Below KitKat the given context is wrapped unchanged.
 */
package com.draratro.common.commonutils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Locale newLocale;
        // Codes are tested with contains in this order, so the first match anywhere in the string
        // wins; "zh-en" gives Chinese, and an empty or unmatched string falls through to English.
        if(language.contains("zh")){
            newLocale = Locale.CHINESE;
        }else if(language.contains("en")){
            newLocale = Locale.ENGLISH;
        }else if(language.contains("es")){
            newLocale = new Locale("es","ES") ;
        }else if(language.contains("pt")){
            newLocale =new Locale("pt","PT") ;
        }else if(language.contains("ru")){
            newLocale = new Locale("ru","RU") ;
        }else if(language.contains("th")){
            newLocale = new Locale("th","TH") ;
        }else if(language.contains("fr")){
            newLocale = new Locale("fr","FR") ;
        }else if(language.contains("tr")){
            newLocale = new Locale("tr","TR") ;
        }else{
            newLocale = Locale.ENGLISH ;
        }

        // This configuration is changed in place before the new context is created from it.
        Configuration configuration = context.getResources().getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);

            LocaleList localeList = new LocaleList(newLocale);
            // This sets the default for the whole process, not only for the returned context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            context = context.createConfigurationContext(configuration);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            configuration.setLocale(newLocale);
            context = context.createConfigurationContext(configuration);

        }
        return new ContextWrapper(context);
    }


}

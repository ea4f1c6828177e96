/*
 * Resolves the app's locale from the saved language preference, falling back to the device locale
 * when none is saved, and tests whether that locale is Chinese.
 */
package hk.gov.elvador.app.presentation.util;

import android.content.Context;
import android.os.LocaleList;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.ContextWrapper;

import java.util.Locale;

import timber.log.Timber;

public class LocaleUtils {

    public static Locale getLocale(Context ctx){
        Locale locale;
        String language = PrefsWrapper.getInstance(ctx).getLanguage();
        if (language.length() == 0 && ctx != null) {
            //if no preferred language exists, use device language
            Locale systemLocale;
            // On API 24 and above the first entry of the device locale list is used; older
            // releases read the configuration's single locale.
            if (ContextWrapper.isAtLeast24Api()) {
                systemLocale = LocaleList.getDefault().get(0);
            } else {
                systemLocale = ctx.getResources().getConfiguration().locale;
            }

            if(systemLocale.getLanguage().equals("zh")){
                language = ctx.getString(R.string.pref_language_chinese_value);
            }

            // The device locale is returned whole, region included, while a saved preference
            // yields only bare Chinese or English.
            locale = systemLocale;
        }else{
            //if preferred language exists, just return it.
            if(language.equals(ctx.getString(R.string.pref_language_chinese_value))){
                locale = Locale.CHINESE;
            }else{
                locale = Locale.ENGLISH;
            }
        }

        Timber.d("Language is %s, locale is %s", locale.getLanguage(), locale);

        return locale;
    }

    public static boolean isChinese(Context ctx){
        return isChinese(ctx,getLocale(ctx));
    }

    private static boolean isChinese(Context ctx,Locale locale){
        // Only the language code is compared, so zh_HK, zh_TW and plain zh all count as Chinese.
        return locale.getLanguage().equals(new Locale("zh").getLanguage());
    }

}

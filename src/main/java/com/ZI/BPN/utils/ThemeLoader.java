/*
 * Loads client parameters and text messages for the current language from a folder under the app's
 * files directory, then copies selected colour values into static fields of ZIApplication. Each
 * colour field is overwritten only when its source value is non-empty, except the background
 * colour, which falls back to a fixed default when its entry exists but is empty. Any exception is
 * caught and printed, leaving whatever fields were assigned before it in place.
 */
package com.ZI.BPN.utils;

import android.content.Context;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.fragments.FormStorage;
import com.ZI.BPN.pojos.CLIENT_PARAMS;

import java.util.HashMap;

public class ThemeLoader {
    public static void loadTheme(Context context) {
        FormStorage formStorage = new FormStorage(context);
        CLIENT_PARAMS client_params;
        // Builds files dir + "/" + PrefKeys.fingerprintP + "/" + lower-cased language code + "/",
        // so a language code "EN" yields a path ending in "/en/" that both loaders treat as a
        // folder.
        String filepath = AppUtils.getFilesDirectory(context)
                + "/" + PrefKeys.fingerprintP + "/"
                + AppUtils.getLanguageCode(context).toLowerCase() + "/";
        AppLog.logError(ThemeLoader.class, "-----filepath-----" + filepath);
        new HashMap<>();
        AppUtils.clearSerializedCache(context);
        try {
            client_params = formStorage.loadClientParams(filepath);
            // Runs only after loadClientParams succeeds; if that load throws, the base URL and
            // text messages are not updated either.
            AppUtils.setBaseUrlFromServers(context);
            ZIApplication.textMessages = formStorage.loadTextMessages(filepath);

            // Three cases: no BACKGROUND_COLOUR entry leaves headerColor unchanged, an entry with
            // null or empty value sets the default, and otherwise the entry's value is used.
            if (client_params.getBACKGROUND_COLOUR() != null && (client_params.getBACKGROUND_COLOUR()
                    .getVALUE() == null || client_params.getBACKGROUND_COLOUR()
                    .getVALUE().equals(""))) {
                ZIApplication.headerColor = "#f0eff4";
            } else if (client_params.getBACKGROUND_COLOUR() != null) {
                AppLog.logError(ThemeLoader.class, "App background color is====>"
                        + client_params.getBACKGROUND_COLOUR().getVALUE());
                ZIApplication.headerColor = client_params.getBACKGROUND_COLOUR().getVALUE();
            }
            // FONT_COLOUR itself is not null-checked, so a missing entry throws here and the catch
            // skips every colour below, which keep their previous values.
            if (client_params.getFONT_COLOUR().getVALUE() != null
                    && !client_params.getFONT_COLOUR().getVALUE().equals("")) {
                AppLog.logError(ThemeLoader.class, "App font color is====>"
                        + client_params.getFONT_COLOUR().getVALUE());
                ZIApplication.textColor = client_params
                        .getFONT_COLOUR().getVALUE();
            }
            if (client_params.getTITLE_FONT_COLOR()!=null && client_params.getTITLE_FONT_COLOR().getVALUE()!=null && !client_params.getTITLE_FONT_COLOR().getVALUE().equals(""))
                ZIApplication.tabColor = client_params.getTITLE_FONT_COLOR().getVALUE();
            if (client_params.getIOS_APP_THEME()!=null&&client_params.getIOS_APP_THEME().getVALUE()!=null &&
                    !client_params.getIOS_APP_THEME().getVALUE().equals("")){
                AppLog.logError(AppUtils.class,client_params.getIOS_APP_THEME().getVALUE()+"---IOS THEME COLOR---");
                ZIApplication.primaryColor = client_params.getIOS_APP_THEME().getVALUE();
            }
            // Same non-empty rule as the font colour: an empty string or null value leaves
            // accentColor at its prior value.
            if (client_params.getTAB_SELECT_BACKGROUND().getVALUE()!= null &&
                    !client_params.getTAB_SELECT_BACKGROUND().getVALUE().equals("")) {

                AppLog.logError(ThemeLoader.class, "App tab background color is====>"
                        + client_params.getTAB_SELECT_BACKGROUND().getVALUE());
                ZIApplication.accentColor = client_params
                        .getTAB_SELECT_BACKGROUND().getVALUE();
            }
            if (client_params.getTAB_SELECT_FONT().getVALUE()!= null &&
                    !client_params.getTAB_SELECT_FONT().getVALUE().equals("")) {

                AppLog.logError(ThemeLoader.class, "App tab select font color is====>"
                        + client_params.getTAB_SELECT_FONT().getVALUE());
                ZIApplication.linkColor = client_params
                        .getTAB_SELECT_FONT().getVALUE();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

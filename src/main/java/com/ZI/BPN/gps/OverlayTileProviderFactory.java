package com.ZI.BPN.gps;

import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.I_LAYER;

public class OverlayTileProviderFactory {
    /**
     * Builds a 256x256 WMS 1.3.0 GetMap provider. Each layer code gets its own "default" style,
     * e.g. layers A and B give "A,B" and "default,default".
     */
    public static TileProviderBase createProvider(ITEM item) {
        String str = "";
        String str2 = "";
        for (int i = 0; i < item.getI_LAYERS().size(); i++) {
            str = str + item.getI_LAYERS().get(i).getI_OL_LAYER_CODE() + ",";
            str2 = str2 + "default,";
        }
        // Drops the trailing comma. With no layers, both lists stay empty.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        if (str2.endsWith(",")) {
            str2 = str2.substring(0, str2.length() - 1);
        }

        final String urlTemplate = item.getI_MAP_OVERLAY_URL() + "Service=WMS" +
                "&version=1.3.0" +
                "&request=GetMap" +
                "&layers=" + str +
                "&BBOX=%f,%f,%f,%f" +
                "&width=256" +
                "&height=256" +
                "&format=image/png" +
                "&reproject=true" +
                "&Styles=" + str2 + "&CRS=EPSG:3857" +
                "&transparent=true";

        return new WmsTileProvider(256, 256, urlTemplate);
    }
}

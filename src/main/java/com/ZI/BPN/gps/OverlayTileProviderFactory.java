/*
 * Builds a 256-pixel WMS tile provider for an overlay item. Its layer list becomes the layers and
 * styles values, and the bounding box is left as %f slots filled per tile.
 */
package com.ZI.BPN.gps;

import com.ZI.BPN.pojos.ITEM;

public class OverlayTileProviderFactory {
    public static TileProviderBase createProvider(ITEM item) {
        String layers = "";
        String styles = "";
        // Codes A and B give "A,B" and "default,default"; no layers gives two empty strings.
        for (int i = 0; i < item.getI_LAYERS().size(); i++) {
            layers = layers + item.getI_LAYERS().get(i).getI_OL_LAYER_CODE() + ",";
            styles = styles + "default,";
        }
        if (layers.endsWith(",")) {
            layers = layers.substring(0, layers.length() - 1);
        }
        if (styles.endsWith(",")) {
            styles = styles.substring(0, styles.length() - 1);
        }

        // The template later goes through String.format, so it may hold no % signs other than the
        // four slots.
        final String urlTemplate = item.getI_MAP_OVERLAY_URL() + "Service=WMS" +
                "&version=1.3.0" +
                "&request=GetMap" +
                "&layers=" + layers +
                "&BBOX=%f,%f,%f,%f" +
                "&width=256" +
                "&height=256" +
                "&format=image/png" +
                "&reproject=true" +
                "&Styles=" + styles + "&CRS=EPSG:3857" +
                "&transparent=true";

        return new WmsTileProvider(256, 256, urlTemplate);
    }
}

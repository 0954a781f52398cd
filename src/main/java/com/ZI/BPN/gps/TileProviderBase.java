/*
 * Base tile provider that turns a tile's x, y and zoom into projected bounds for subclasses'
 * request URLs.
 */
package com.ZI.BPN.gps;

import com.ZI.BPN.utils.AppLog;

public abstract class TileProviderBase extends com.google.android.gms.maps.model.UrlTileProvider {

    public TileProviderBase(int width, int height) {
        super(width, height);
    }

    private static final double[] mercatorBounds = {-20037508.34789244, 20037508.34789244};

    private String label = "";

    protected double[] tileBounds(final int x, final int y, final int zoom) {
        AppLog.logError(getClass(), "===============ZOOOM===============" + zoom);
        // Each zoom splits the extent into 2^zoom tiles per axis, with y counted down from the
        // top. At zoom 1, tile (1,0) spans 0 to 20037508.34 on both axes.
        final double tileSize = (mercatorBounds[1] - mercatorBounds[0]) / Math.pow(2, zoom);
        final double minx = mercatorBounds[0] + x * tileSize;
        final double maxx = mercatorBounds[0] + (x + 1) * tileSize;
        final double miny = mercatorBounds[1] - (y + 1) * tileSize;
        final double maxy = mercatorBounds[1] - y * tileSize;
        return (new double[]{minx, maxx, miny, maxy});
    }
}

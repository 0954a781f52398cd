/*
 * Builds each tile's WMS request URL by filling the template's four %f slots with that tile's
 * bounds.
 */
package com.ZI.BPN.gps;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

final class WmsTileProvider extends TileProviderBase {
    final String urlTemplate;

    WmsTileProvider(final int w,final int h,final String urlTemplate){super(w,h);this.urlTemplate = urlTemplate;}

    @Override public synchronized URL getTileUrl(final int x, final int y, final int zoomLevel){
        final double[] bbox = tileBounds(x,y,zoomLevel);
        // Fills the slots with minx, miny, maxx, maxy, reordered from tileBounds' minx, maxx,
        // miny, maxy; Locale.UK keeps a dot as the decimal separator.
        final String bboxNice = String.format(Locale.UK,this.urlTemplate,bbox[0],bbox[2],bbox[1],bbox[3]);
        Log.d("WMSDEMO", bboxNice);
        try {
            return new URL(bboxNice);
        } catch (final MalformedURLException e) {
            throw new AssertionError(e);
        }
    }
}

// Stand-in for Google Play services' maps TileOverlay (the Play services app can't run here): an
// overlay of tiles on the map until it is removed.
package com.google.android.gms.maps.model;

public final class TileOverlay {

    private final TileProvider tileProvider;
    private boolean removed;

    // Made by GoogleMap.addTileOverlay.
    public TileOverlay(TileOverlayOptions options) {
        this.tileProvider = options.tileProvider;
    }

    public void remove() {
        removed = true;
    }
}

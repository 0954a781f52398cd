// Stand-in for Google Play services' maps TileProvider (the Play services app can't run here):
// the source of an overlay's tiles.
package com.google.android.gms.maps.model;

public interface TileProvider {
}

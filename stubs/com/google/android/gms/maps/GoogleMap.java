// Stand-in for Google Play services' GoogleMap (the Play services app can't run here): keeps
// markers, camera, map type, ui settings and listeners. It draws nothing: each marker is a child
// view of the MapView (content description = title) that can be tapped, the info window is the
// adapter's view (or the title and snippet) added on top, and the my-location button is a button;
// my-location fixes come from Android's LocationManager.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the camera, markers and listeners in memory only. Unlike the real map, marker drags are
 * never reported, and the padding and UiSettings values are stored but never used.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, View> markers = new LinkedHashMap<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private int[] padding = new int[4];
    private Marker infoWindowMarker;
    private View infoWindow;
    private Button myLocationButton;
    private LocationListener myLocationUpdates;
    private Location myLocation;

    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMarkerDragListener onMarkerDragListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.padding = new int[] {left, top, right, bottom};
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    /**
     * Jumps at once and reports one camera change, where the real map moves the camera over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(this, options);
        View markerView = new View(view.getContext());
        markerView.setContentDescription(marker.getTitle());
        // A tap goes to the click listener; unless it takes the event, the camera moves to the
        // marker and its info window opens.
        markerView.setOnClickListener(v -> {
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                marker.showInfoWindow();
            }
        });
        view.addView(markerView);
        markers.put(marker, markerView);
        return marker;
    }

    /**
     * Only wraps the options: no tile is ever asked of the provider, while the real map fetches
     * tiles for the visible area.
     */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay(options);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The button is added even when UiSettings turns the my-location button off, which the
        // real map would honor.
        if (enabled && myLocationButton == null) {
            myLocationButton = new Button(view.getContext());
            myLocationButton.setContentDescription("My Location");
            // Unless the listener takes the tap, the camera moves to the last fix.
            myLocationButton.setOnClickListener(v -> {
                if ((onMyLocationButtonClickListener == null || !onMyLocationButtonClickListener.onMyLocationButtonClick())
                        && myLocation != null) {
                    animateCamera(CameraUpdateFactory.newLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));
                }
            });
            view.addView(myLocationButton);
            startMyLocation();
        } else if (!enabled && myLocationButton != null) {
            view.removeView(myLocationButton);
            myLocationButton = null;
            stopMyLocation();
        }
    }

    private void startMyLocation() {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        myLocationUpdates = location -> {
            myLocation = location;
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        };
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, 0, 0, myLocationUpdates, Looper.getMainLooper());
            }
        }
    }

    void stopMyLocation() {
        if (myLocationUpdates != null) {
            ((LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(myLocationUpdates);
            myLocationUpdates = null;
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.onMarkerDragListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        this.onMyLocationButtonClickListener = listener;
    }

    // Called by Marker.showInfoWindow: one info window at a time; a tap on it goes to the info
    // window click listener.
    public void showInfoWindow(final Marker marker) {
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
            window = text;
        }
        window.setOnClickListener(v -> {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        view.removeView(infoWindow);
        view.addView(window);
        infoWindow = window;
        infoWindowMarker = marker;
    }

    // Called by Marker.hideInfoWindow.
    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            view.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    // Called by Marker.isInfoWindowShown.
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    /**
     * Removes only markers and their info window; the real clear also removes tile overlays and
     * other shapes.
     */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers.keySet())) {
            removeMarker(marker);
        }
    }

    // Called by Marker.remove.
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        view.removeView(markers.remove(marker));
    }
}

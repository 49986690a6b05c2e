/*
 * Shows a map styled by the launching intent and moves its camera to the newest reading of any
 * enabled location provider. The MapView gets the activity's lifecycle calls and hands the map
 * back in onMapReady. moveCamera runs there once and again after location permission is granted,
 * because without permission lastKnownLocation returns null and the camera keeps its place.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A map at the device's last known location: extra "style" "satellite" shows the satellite map,
 * "3d" a normal map with buildings and a tilted camera.
 */
public class RoutActivity extends Activity implements OnMapReadyCallback {
    /**
     * Request code that onRequestPermissionsResult matches to know the answer is for this screen's
     * location request.
     */
    private static final int LOCATION_REQUEST = 1;
    private MapView mapView;
    private GoogleMap map;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rout);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Any style other than "3d", including a missing extra, gives the satellite map; calling
        // equals on the literal keeps a null extra from throwing.
        boolean threeD = "3d".equals(getIntent().getStringExtra("style"));
        map.setMapType(threeD ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_SATELLITE);
        map.setBuildingsEnabled(threeD);
        // Runs before the permission check so the tilt is applied even when no location can be
        // read yet.
        moveCamera();
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was interrupted; map is checked because the
        // camera can only move after onMapReady has set it.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && map != null) {
            moveCamera();
        }
    }

    /**
     * Centres on the last known location when there is one, tilted when buildings are shown.
     */
    private void moveCamera() {
        Location location = lastKnownLocation();
        CameraPosition camera = map.getCameraPosition();
        // Without a location the current target and zoom are kept, so only the tilt changes; with
        // one, the camera centres on it at zoom 16.
        LatLng target = location == null ? camera.target : new LatLng(location.getLatitude(), location.getLongitude());
        float zoom = location == null ? camera.zoom : 16;
        float tilt = map.isBuildingsEnabled() ? 60 : 0;
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, zoom, tilt, 0)));
    }

    /**
     * Picks the most recent reading by time among enabled providers, e.g. gps at 1000 ms and
     * network at 2000 ms gives the network one; null without permission or when no provider has a
     * reading.
     */
    private Location lastKnownLocation() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        return location;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, the reverse of the resume order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}

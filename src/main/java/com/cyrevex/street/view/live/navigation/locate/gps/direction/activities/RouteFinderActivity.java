/*
 * Reads an origin and a destination from two text fields and, when both are filled, opens a Google
 * Maps directions URL restricted to the Maps app. A toast is shown instead when either field is
 * blank or the app is not installed.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;

/**
 * Two places and a button that asks Google Maps for directions between them.
 */
public class RouteFinderActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_finder);
        final EditText from = findViewById(R.id.etFrom);
        final EditText to = findViewById(R.id.etTo);
        findViewById(R.id.btnFindRoute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a field of only spaces count as empty.
                String origin = from.getText().toString().trim();
                String destination = to.getText().toString().trim();
                if (origin.isEmpty() || destination.isEmpty()) {
                    Toast.makeText(RouteFinderActivity.this, R.string.txt_enter_both_places, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uri.encode escapes each place so spaces and ampersands stay inside their
                // parameter, e.g. "Times Square" becomes "Times%20Square".
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin="
                        + Uri.encode(origin) + "&destination=" + Uri.encode(destination)));
                // Limiting the intent to the Maps package means no browser is used in its place,
                // so resolveActivity returns null when that app is absent.
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(RouteFinderActivity.this, "google maps app not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

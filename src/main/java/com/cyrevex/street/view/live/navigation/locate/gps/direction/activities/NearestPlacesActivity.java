/*
 * Fills the shared list layout with the nearby_places strings through SpeechResultAdapter, the
 * same adapter VoiceNavigationActivity uses for spoken results.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.adapters.SpeechResultAdapter;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;

import java.util.Arrays;

/**
 * Lists kinds of nearby places; a tap searches that kind in Google Maps.
 */
public class NearestPlacesActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before anything is inflated makes resources resolve in the
        // language saved by AppLanguageActivity, or the device language when none is saved.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList gives a fixed-size list backed by the resource array.
        list.setAdapter(new SpeechResultAdapter(this, Arrays.asList(getResources().getStringArray(R.array.nearby_places))));
    }
}

/*
 * Starts the platform speech recogniser for a free-form phrase and lists its candidate
 * transcriptions with SpeechResultAdapter. The list stays empty until the first successful result,
 * and each later result replaces the whole adapter.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.adapters.SpeechResultAdapter;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;

import java.util.List;

/**
 * The mic control asks a speech recogniser for a place; the spoken results are listed and a tap
 * searches one in Google Maps.
 */
public class VoiceNavigationActivity extends Activity {
    /**
     * Request code matched in onActivityResult to pick out the recogniser's answer.
     */
    private static final int SPEECH_REQUEST = 1;
    /**
     * Kept as a field because onActivityResult sets its adapter after onCreate has returned.
     */
    private RecyclerView list;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(this));
        View mic = findViewById(R.id.btnMic);
        // The list layout is shared with NearestPlacesActivity, which leaves the mic control
        // untouched; this screen makes it visible.
        mic.setVisibility(View.VISIBLE);
        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // resolveActivity returns null when no recogniser is installed, so the toast is
                // shown instead of an ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, SPEECH_REQUEST);
                } else {
                    Toast.makeText(VoiceNavigationActivity.this, R.string.txt_speech_not_supported, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition or missing data leaves the current list as it was.
        if (requestCode == SPEECH_REQUEST && resultCode == RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null) {
                // Replacing the adapter drops the previous phrase's candidates.
                list.setAdapter(new SpeechResultAdapter(this, results));
            }
        }
    }
}

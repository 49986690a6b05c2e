/*
 * Shows one row per entry of the language_names array and, on a tap, saves the code at the same
 * position in language_codes through LocaleHelper, then opens DrawerOptionsActivity. The two
 * arrays are paired only by index.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.LocaleHelper;

/**
 * Lists the app's languages, each named in itself; a tap saves it and opens the options screen.
 */
public class AppLanguageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_language);
        // Must keep the same order and length as language_names, or a tapped row past its end
        // throws ArrayIndexOutOfBoundsException.
        final String[] codes = getResources().getStringArray(R.array.language_codes);
        ListView list = findViewById(R.id.lvLanguages);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.language_names)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the saved preference is used, since the returned context is dropped;
                // screens that wrap their base context with LocaleHelper.wrapContext read it when
                // next created.
                LocaleHelper.setLocale(AppLanguageActivity.this, codes[position]);
                startActivity(new Intent(AppLanguageActivity.this, DrawerOptionsActivity.class));
            }
        });
    }
}

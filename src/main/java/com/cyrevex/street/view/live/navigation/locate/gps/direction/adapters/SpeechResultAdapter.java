/*
 * Shows a list of strings, and turning a tapped string into a map search is its main job. Each
 * row's click builds a geo URI whose query is the URI-encoded text and restricts the intent to the
 * Google Maps package. It starts that intent only if the app can handle it, so without the app a
 * tap does nothing.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;

import java.util.List;

public class SpeechResultAdapter extends RecyclerView.Adapter<SpeechResultAdapter.SpeechViewHolder> {
    class SpeechViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        SpeechViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.texticon_new);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: the text "coffee shop" becomes geo:0,0?q=coffee%20shop; the 0,0
                    // coordinates leave the search to the query text alone.
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(results.get(SpeechViewHolder.this.getAdapterPosition()))));
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(mapIntent);
                    }
                }
            });
        }
    }

    /**
     * Held by reference; the click handler reads it by adapter position, so it must still match
     * what was bound when the row is tapped.
     */
    private List<String> results;
    private Activity activity;

    public SpeechResultAdapter(Activity activity, List<String> results) {
        super();
        this.activity = activity;
        this.results = results;
    }

    @Override
    public SpeechViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpeechViewHolder(LayoutInflater.from(activity).inflate(R.layout.voice_navigation_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SpeechViewHolder holder, int position) {
        holder.text.setText(results.get(position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}

/*
 * Lists Place names in a RecyclerView and reports row taps, by adapter position, to the hosting
 * activity when it implements PlaceSelectListener. The constructor tries to cast the activity to
 * that listener. If the cast fails, the stack trace is printed, listener stays null and taps are
 * ignored. Each bound row shows its place name and the launcher icon, loaded through Picasso.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.street.view.live.navigation.locate.gps.direction.R;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.Place;
import com.cyrevex.street.view.live.navigation.locate.gps.direction.utils.PlaceSelectListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> {
    class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;


        PlaceViewHolder(final View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.famustextname);
            image = (ImageView) itemView.findViewById(R.id.famusimages);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is an index into the places list given to the constructor,
                        // so the listener must resolve it against that same list.
                        listener.onPlaceSelected(PlaceViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Held by reference rather than copied, so later changes to the caller's list show only after
     * a notify call.
     */
    private List<Place> places;
    private Activity activity;
    private PlaceSelectListener listener;

    public PlaceAdapter(Activity activity, List<Place> places) {
        super();
        this.places = places;
        this.activity = activity;

        try {
            listener = (PlaceSelectListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(activity).inflate(R.layout.places_row_new, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        // Only the name field of Place is read here; the image ignores the place entirely.
        holder.name.setText(places.get(position).name);

        // Every row shows the launcher icon
        Picasso.get()
                .load(R.drawable.ic_launcher)
                .placeholder(R.drawable.ic_launcher)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }


}

/*
 * Two static helpers: a connectivity check, and a marker bitmap sized to its coordinate text in
 * density-scaled pixels.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.Locale;

/**
 * Network check and the map marker that shows a place's coordinates.
 */
public class MarkerIconFactory {

    /**
     * True when there is an active, connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline rather than throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A solid red label with the coordinates written on it in white.
     */
    public static BitmapDescriptor createMarkerIcon(Activity activity, double latitude, double longitude) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Locale.US keeps the decimal point whatever the device language; 48.8583734, 2.2943675
        // becomes "48.85837, 2.29437".
        String text = String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        // Sizes are in dp times density: at density 2 the text is 28 px and the padding 16 px, so
        // the bitmap is 60 px high and the text width plus 32 px wide.
        int padding = (int) (8 * density);
        int width = (int) textPaint.measureText(text) + 2 * padding;
        int height = (int) (textPaint.getTextSize() + 2 * padding);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(198, 40, 40));
        // The baseline sits one descent above the bottom padding so descenders are not cut off.
        canvas.drawText(text, padding, height - padding - textPaint.descent(), textPaint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}

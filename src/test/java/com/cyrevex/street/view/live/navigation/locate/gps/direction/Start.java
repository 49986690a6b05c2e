/*
 * A runnable smoke check built on Host rather than an assertion test: it passes as long as
 * startup, drawing and writing the file do not throw.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android would, under Robolectric: creates the manifest's content providers,
 * starts the launcher activity, prints what the screen and any open dialog show, and saves a
 * screenshot to target/start.png. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Host.startLauncher(Host.startProvidersAndGetLaunchIntent());

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        Host.printTexts(screen);
        // The decor view already has its size because startLauncher ran setup, with the window
        // size given by the Config qualifiers; NATIVE graphics mode is what makes draw produce
        // real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            Host.printTexts(window);
            // A translucent black wash dims the screen underneath, as a dialog's backdrop would.
            canvas.drawColor(0x99000000);
            // Shifts the canvas so the dialog window is drawn centred on the screenshot.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Relative to the working directory, which under Maven is the project root.
        File file = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

}

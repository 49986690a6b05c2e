package com.cyrevex.street.view.live.navigation.locate.gps.direction;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, and what a user does on a screen: find a
 * text, tap it.
 */
public final class Host {

    /** Creates each content provider that the manifest declares and returns the launcher intent. */
    public static Intent startProvidersAndGetLaunchIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // Without GET_PROVIDERS the providers array is not filled in.
        ProviderInfo[] providers = packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // Each provider is created and registered under its declared authority, as the system
            // does at app start before any activity runs.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        return packageManager.getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the activity that the launch intent names and lets it settle. */
    public static Activity startLauncher(Intent launch) throws Exception {
        // setup() runs create, start, postCreate, resume and visible in turn.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        return activity;
    }

    /** Installs an app whose activity in package pkg handles intents that match filter. */
    public static void installHandler(String pkg, IntentFilter filter) throws Exception {
        // The ".Handler" class name is invented; resolving an intent needs only the component and
        // its filter.
        ComponentName component = new ComponentName(pkg, pkg + ".Handler");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        // Implicit intents given to startActivity or resolveActivity match only filters with the
        // DEFAULT category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /** Lets posted work and image loads land. */
    public static void settle() throws InterruptedException {
        // Eight rounds advance the looper clock 800 ms in all. Each 20 ms real sleep lets
        // background threads, such as image loads, post back; the final idle runs what they
        // posted.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void printTexts(View view) {
        for (TextView text : texts(view)) {
            System.out.println("  " + text.getText());
        }
    }

    /** The shown text views under view, in layout order. */
    public static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        // A view that is not VISIBLE is skipped along with everything under it, matching what a
        // user sees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are not collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The views under root with this id, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // root itself is included. Passing View.NO_ID matches every view without an id.
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The shown text view under root with exactly this text. */
    public static TextView text(View root, String text) {
        // When texts repeat, the first in layout order wins.
        for (TextView view : texts(root)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no text \"" + text + "\" shown");
    }

    /** Taps the text, as a finger would: the nearest clickable view around it takes the tap. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        // The walk goes up from the text to the first ancestor that takes clicks.
        while (!view.isClickable() && !view.hasOnClickListeners()) {
            // A list row takes the tap through its AdapterView's item click, not a click listener,
            // so the item click is performed directly.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                // Idling runs whatever the item click posted.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        press(view);
    }

    /** Clicks the view and lets what the click posted run. */
    public static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

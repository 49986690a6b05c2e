// Stand-in for the support library's MultiDexApplication (not served by any registry reached
// here): a plain Application, since the platform loads every dex file itself.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}

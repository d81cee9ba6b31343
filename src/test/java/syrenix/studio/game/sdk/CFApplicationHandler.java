package syrenix.studio.game.sdk;

import android.app.Application;
import android.content.res.Configuration;

/**
 * The optional Application handler that a game may add; this one keeps what the adapter hands it.
 */
public class CFApplicationHandler {
    static Application created;
    static Configuration changed;

    static void onCreate(Application application) {
        created = application;
    }

    static void onConfigurationChanged(Configuration newConfig) {
        changed = newConfig;
    }
}

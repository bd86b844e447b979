/*
 * Sets up process-wide state when the application is created. A static self-reference, the
 * application context and one PreferenceManager are all assigned in onCreate, so they stay null
 * until it runs. A lifecycle callback registered there keeps the most recent created or resumed
 * activity and a count of started activities, and the static getters read these. The video cache
 * proxy is made on the first getProxy call and reused after that.
 */
package com.daldalix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.androidVideoCache.HttpProxyCacheServer;

/**
 * The application: gives the app context to code without one, keeps one PreferenceManager and the
 * video proxy, and tracks which screen is in front.
 */
public class AppLevel extends Application {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static AppLevel instance;
    public static Context applicationContext;
    public static PreferenceManager preferenceManager;

    private static Activity currentActivity;
    /**
     * Goes up on each start and down on each stop, so it counts the activities that are currently
     * started. Example: A starts (1), B starts (2), A stops (1), and the app still counts as
     * foreground.
     */
    private static int startedActivities;
    private HttpProxyCacheServer proxy;

    public static AppLevel getInstance() {
        return instance;
    }

    public static boolean isAppInForeground() {
        return startedActivities > 0;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast needs the application object to be an AppLevel; any context from this app
        // resolves to the same instance, so every caller shares one proxy.
        AppLevel app = (AppLevel) context.getApplicationContext();
        // Built only on the first request, not in onCreate.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        preferenceManager = new PreferenceManager(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both creation and resume set the current activity, so whichever was created or
                // resumed last wins.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is still the current one, so destroying a
                // background activity does not drop the reference to the one in front.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}

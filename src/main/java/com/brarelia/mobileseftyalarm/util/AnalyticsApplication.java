package com.brarelia.mobileseftyalarm.util;

import android.app.Application;

import unnamed.Tracker;

/**
 * The application: it holds the one analytics tracker that every screen reports to.
 */
public class AnalyticsApplication extends Application {

    private Tracker tracker;

    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}

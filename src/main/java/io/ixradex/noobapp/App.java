package io.ixradex.noobapp;

import android.app.Application;

/**
 * The application, named in the manifest. It holds the tap counter that both grids share for the
 * advertisement.
 */
public class App extends Application {

    /**
     * Static, so it outlives activities; AdvertisementTest resets it before each test.
     */
    public static int MARKED_TAP_COUNT = 0;
}

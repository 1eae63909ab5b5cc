/*
 * Sets the static instance on process start and loads the English-names flag from preferences,
 * defaulting to the route source's choice. The station and direction screens pass
 * instance.englishEnabled to their adapters.
 */
package org.velmevia.metro;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.model.RouteInfo;
import app.route.RouteSourceProvider;

public class MyApplication extends Application {
    public static MyApplication instance;
    public RouteInfo route = null;
    public boolean englishEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences sp = getSharedPreferences("br.sp.metro.map", Context.MODE_PRIVATE);
        englishEnabled=sp.getBoolean("preference_english_1", RouteSourceProvider.getSource().isEnglishDefault());

        System.out.println("MyApplication.onCreate");
    }
}

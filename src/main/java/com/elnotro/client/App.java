package com.elnotro.client;

import android.app.Application;

import com.elnotro.client.core.common.SharedPreferencesUrls;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUrls.init(this);
    }
}

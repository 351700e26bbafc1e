package com.elnotro.client;

import android.app.Application;

import com.dalvetix.pickerview.dao.DBManager;
import com.elnotro.client.core.common.SharedPreferencesUrls;

import java.io.File;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUrls.init(this);
        // The region pickers read the regions database that DBManager copies into the app's data directory.
        new File(DBManager.DB_PATH).mkdirs();
        DBManager regions = new DBManager(this);
        regions.openDatabase();
        regions.closeDatabase();
    }
}

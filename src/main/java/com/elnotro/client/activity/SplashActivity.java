/*
 * Forwards at once to the main screen with the isClose and Tag 0 extras, then finishes so that
 * back does not return here.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isClose", true);
        intent.putExtra("Tag", 0);
        startActivity(intent);
        finish();
    }
}

/*
 * Base activity that adds each screen to the shared AppManager stack when created and takes it out
 * when destroyed, so AppExit can reach every live screen.
 */
package com.elnotro.client.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elnotro.client.core.common.AppManager;

/** Every screen's base: registers with AppManager while alive. */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before the framework teardown so the stack does not keep a destroyed screen.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void finishMine() {
        finish();
    }
}

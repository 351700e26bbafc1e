package com.elnotro.client.activity;

import android.app.Activity;

/** Placeholder until the coupon form is written (issue 10). */
public class AddConponActivity extends Activity {
}

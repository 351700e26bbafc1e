package com.elnotro.client.activity;

import android.app.Activity;

/** Placeholder until the shop-opening screen is written (issue 10). */
public class CreateShopActivity extends Activity {
}

/*
 * Common parent for the app's support fragments, adding no behaviour of its own.
 */
package com.elnotro.client.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}

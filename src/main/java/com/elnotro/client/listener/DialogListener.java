/*
 * Callback interface that passes one untyped Object to refreshActivity, which implementers must
 * cast.
 */
package com.elnotro.client.listener;

public interface DialogListener {
	void refreshActivity(Object object);
}

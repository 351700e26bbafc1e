/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.elnotro.client.model;

public class PopwindowBean {
}

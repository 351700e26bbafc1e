/*
 * Declares an empty class with no fields or methods.
 */
package com.elnotro.client.adapter;

public class MyOrderAdapter {}

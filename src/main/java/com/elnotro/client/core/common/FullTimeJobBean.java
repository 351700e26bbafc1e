/*
 * Declares an empty class with no fields or methods.
 */
package com.elnotro.client.core.common;

public class FullTimeJobBean {
}

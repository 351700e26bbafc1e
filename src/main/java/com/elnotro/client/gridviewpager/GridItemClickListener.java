/*
 * Callback interface whose single method receives a page and position.
 */
package com.elnotro.client.gridviewpager;

public interface GridItemClickListener {
	public void click(int page,int position);
}

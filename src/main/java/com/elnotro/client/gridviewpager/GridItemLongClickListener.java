/*
 * Second callback interface with the same click(page, position) signature as
 * GridItemClickListener.
 */
package com.elnotro.client.gridviewpager;

public interface GridItemLongClickListener {
	public void click(int page, int position);
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (library not served by any registry).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

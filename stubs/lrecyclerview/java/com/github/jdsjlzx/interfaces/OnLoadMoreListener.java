// Stands in for the LRecyclerView library's load-more listener; written from this project's callers.
package com.github.jdsjlzx.interfaces;

/**
 * Told when the list has been scrolled to its end and another page may be loaded.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}

// Stands in for the LRecyclerView library's refresh listener; written from this project's callers.
package com.github.jdsjlzx.interfaces;

/**
 * Told when the list is pulled down or refreshed from code.
 */
public interface OnRefreshListener {
    void onRefresh();
}

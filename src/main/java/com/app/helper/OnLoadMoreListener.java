/*
 * LoadMoreAdapter calls this when its last row becomes visible and no page is loading.
 */
package com.app.helper;

public interface OnLoadMoreListener {
    void onLoadMore();
}

/*
 * Watches a list laid out by a LinearLayoutManager and calls onLoadMore with the next page number
 * when the user scrolls down to the last item. After each request, the loading flag stays true
 * until the item count grows past the last recorded count, so each page is requested only once.
 */
package com.ixnonix.dmca.Adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollRecyclListener extends RecyclerView.OnScrollListener {

    /**
     * Item count recorded when the last requested page arrived.
     */
    private int previousTotalItemCount = 0;

    /**
     * Starts true, so the first growth in item count clears the flag without asking for another
     * page.
     */
    private boolean loading = true;

    private int currentPage = 0;

    public abstract void onLoadMore(int page, int totalItemsCount);

    public EndlessScrollRecyclListener() {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // This cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

        // only react when scrolling down
        if (dy > 0) {

            // the previous page has arrived once the item count grew
            if (loading) {
                if (totalItemCount > previousTotalItemCount) {
                    loading = false;
                    previousTotalItemCount = totalItemCount;
                }
            }
            // Example: 5 visible rows starting at position 15 with 20 items gives 5 + 15 >= 20, so
            // the next page is requested.
            if (!loading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                loading = true;
                // Pre-increment, so the first request passes page 1.
                onLoadMore(++currentPage, totalItemCount);
            }
        }
    }
}

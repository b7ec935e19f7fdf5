/*
 * Watches a RecyclerView's scrolling and calls onLoadMore with the next page number once the last
 * items come into view. A loading flag blocks further requests until the adapter's item count
 * grows past the count recorded at the last load.
 */
package app.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView endless scroll listener.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  /**
   * Item count recorded when the last load finished. Used to detect that new items have arrived.
   */
  private int previousTotal = 0;
  private boolean loading = true;
  /**
   * Starts at 1, so the first onLoadMore call asks for page 2.
   */
  private int currentPage = 1;
  private LinearLayoutManager layoutManager;

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    int visibleItemCount = recyclerView.getChildCount();
    int totalItemCount = layoutManager.getItemCount();
    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

    // while loading, wait until new items have been added
    if (loading && (totalItemCount > previousTotal)) {
      loading = false;
      previousTotal = totalItemCount;
    }

    // the end of the list is in view: request the next page
    if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
      currentPage++;
      onLoadMore(currentPage);
      loading = true;
    }
  }

  /**
   * Resets the paging state to the first page.
   */
  public void reset() {
    // Call this when the list is replaced. Otherwise a new list shorter than previousTotal never
    // clears loading, and no further pages are requested.
    currentPage = 1;
    loading = true;
    previousTotal = 0;
  }

  public abstract void onLoadMore(int page);
}

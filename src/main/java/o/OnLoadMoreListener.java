package o;

/**
 * Told by a LoadMoreListView when its last item comes into view and more items may be loaded.
 */
public interface OnLoadMoreListener {
    void loadMore();
}

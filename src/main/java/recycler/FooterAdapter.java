/*
 * Presents a wrapped RecyclerView adapter with one extra footer row at the end. An observer
 * registered on the wrapped adapter decides whether more may come by comparing the new item count
 * with the previous one, then redraws. Every row except the footer is delegated to the wrapped
 * adapter by position.
 */
package recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnotor.driver.R;

/**
 * Wraps an adapter and adds a "loading more" row after its items while more may come: it goes when
 * a change of the wrapped adapter leaves its item count as it was (a page came back empty) and comes
 * back when the count changes. Changes of the wrapped adapter are passed on, so callers keep
 * notifying the wrapped one.
 */
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE serves as the footer's view type, so the wrapped adapter must not use that
     * value for any of its own types.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    /**
     * The wrapped adapter's item count at the last change; it starts at 0.
     */
    private int lastCount;
    private boolean more = true;

    @SuppressWarnings("unchecked")
    public FooterAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> inner) {
        this.inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = inner.getItemCount();
                // Example: counts of 10 and then 20 keep the footer. A change that leaves the
                // count at 20 hides it, and a later change to 21 shows it again.
                more = count != lastCount;
                lastCount = count;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // A content change leaves the count as it was, so it is passed on as is and the
                // footer state stays.
                notifyItemRangeChanged(positionStart, itemCount);
            }

            // The footer appears or goes with the items, so every other change redraws all.
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = inner.getItemCount();
        // No footer is shown for an empty list. For example, 0 items give 0 rows, and 10 items
        // with more to come give 11 rows.
        return count == 0 || !more ? count : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_mission_list, parent, false);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind. Every other position maps to the same index in
        // the wrapped adapter.
        if (getItemViewType(position) != TYPE_FOOTER) {
            inner.onBindViewHolder(holder, position);
        }
    }
}

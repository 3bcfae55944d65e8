// Stand-in for the support library's RecyclerView: a vertical LinearLayout holding one view per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and binds a holder for every item at once and stacks the item views vertically,
 * rebuilding them all on setAdapter and notifyDataSetChanged, unlike the real class, which
 * recycles views through a LayoutManager.
 */
public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private final List<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recycler = this;
        showItems();
    }

    /** Every item view is laid out anyway: nothing to do. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
    }

    public int getChildPosition(View child) {
        return indexOfChild(child);
    }

    /** Builds and binds a view for each item; the decorations' offsets become its margins. */
    private void showItems() {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            View child = itemView(adapter, position);
            addView(child);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, position, this);
            }
            ((MarginLayoutParams) child.getLayoutParams())
                    .setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
        }
    }

    private <VH extends ViewHolder> View itemView(Adapter<VH> adapter, int position) {
        // Always asks for view type 0, unlike the real class, which passes getItemViewType.
        VH holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recycler;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recycler != null) {
                recycler.showItems();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        }
    }
}

/*
 * Uses the index of the first registered delegate that claims an item as its view type. The order
 * in which delegates are added decides which one wins, and onCreateViewHolder looks the delegate
 * up by that index. Binding hands the item to the holder and sets a click listener that reads the
 * row's position at tap time.
 */
package com.solridor.android.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solridor.android.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the caller's own list (kept by reference) through the delegates registered for its item
 * classes; a row tap reaches the click interface with the row's item and position.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> dataList;
    /**
     * Only ever appended, so an index handed out as a view type keeps naming the same delegate.
     */
    private final List<AdapterDelegate> delegates = new ArrayList<>();
    private ClickInterfaceListener clickInterface;

    public BaseRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public void addAdapterDelegates(AdapterDelegate... adapterDelegates) {
        delegates.addAll(Arrays.asList(adapterDelegates));
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        // Redraws all rows at once, with no per-item animation.
        notifyDataSetChanged();
    }

    public void setClickInterface(ClickInterfaceListener clickInterface) {
        this.clickInterface = clickInterface;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with delegates [A for String, B for Object], a String gets type 0 and an
        // Integer type 1; an item that no delegate claims throws.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForItem(dataList.get(position))) {
                return i;
            }
        }
        throw new IllegalStateException("No adapter delegate for " + dataList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time rather than taken from the bound position, so a row that has
                // moved since binding reports its current item; NO_POSITION (a row being removed)
                // is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (clickInterface != null && adapterPosition != RecyclerView.NO_POSITION) {
                    clickInterface.onViewClicked(view, dataList.get(adapterPosition), adapterPosition);
                }
            }
        });
        holder.bind(dataList.get(position));
    }

    public interface ClickInterfaceListener {
        void onViewClicked(View view, Object item, int position);
    }
}

/*
 * A generic RecyclerView adapter that holds a list of items, a map from view type to layout
 * resource, and an optional row click listener. Subclasses supply getItemType and bindItem.
 * RecyclerView asks getItemViewType, which forwards to getItemType. onCreateViewHolder then
 * inflates the layout mapped to that type, and each bind is routed either to a full bind or to the
 * payload path. The items list is changed in place by setItems and remove, so callers holding the
 * list from getItems see those changes. A click listener reaches only holders created after
 * setOnItemClickListener was called.
 */
package com.hihonor.updater.ui.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Map;

import unnamed.ArrayUtils2;

@NBSInstrumented
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {
    public List<T> items;
    public OnItemClickListener onItemClickListener;
    public Context context;
    public Map<Integer, Integer> layoutIds;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerViewAdapter(Context context, Map<Integer, Integer> layoutIds, List<T> items) {
        this.context = context;
        this.layoutIds = layoutIds;
        this.items = items;
    }

    public abstract void bindItem(ViewHolder holder, int position, int type, T data);

    public boolean remove(T item) {
        int position = items.indexOf(item);
        if (position < 0) {
            return false;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up, so they are told to rebind with their new
        // positions. For example, removing index 2 from five items leaves four, and the range
        // becomes (2, 2).
        notifyItemRangeChanged(position, items.size() - position);
        return true;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public List<T> getItems() {
        return items;
    }

    public abstract int getItemType(int position);

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal items give equal ids. RecyclerView uses these ids only when stable ids are
        // enabled.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List list) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindWithPayloads((ViewHolder) holder, position, list);
    }

    public void bindItemView(@NonNull ViewHolder holder, int position) {
        // A full bind passes the item's type and its data from the current list to the subclass.
        bindItem(holder, position, getItemType(position), items.get(position));
    }

    public void bindWithPayloads(@NonNull ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItemView(holder, position);
        } else {
            // Partial updates read the holder's current adapter position, not the position passed
            // in. A position of -1 or one past the end skips the update.
            int currPos = holder.getAdapterPosition();
            if (currPos >= 0 && currPos < getItemCount()) {
                onBindPayloads(holder, items.get(currPos), payloads);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is unboxed from the map, so a type with no layout entry throws
        // NullPointerException. A null convertView makes create always inflate a new view.
        ViewHolder holder = ViewHolder.create(
            context, null, parent, layoutIds.get(viewType));
        attachClickListener(holder);
        return holder;
    }

    /**
     * Does nothing by default. Subclasses override it to apply payload-only changes without a full
     * rebind.
     */
    public void onBindPayloads(ViewHolder holder, T data, List<Object> payloads) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<T> items) {
        // The list is cleared in place unless the same list instance is passed as items. items
        // must be mutable.
        if (items != this.items) {
            this.items.clear();
            if (!ArrayUtils2.isEmpty(items)) {
                this.items.addAll(items);
            }
        }
        // This runs even when the same list instance is passed, which refreshes every row after
        // the caller has changed the list itself.
        notifyDataSetChanged();
    }

    public void attachClickListener(ViewHolder holder) {
        if (onItemClickListener == null) {
            return;
        }
        // The listener field is checked only here, when the holder is created. Holders made before
        // a listener was set never get a click handler.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(holder, v);
        });
    }

    public final void onItemClick(ViewHolder holder, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The layout position is what the user sees at the moment of the tap, and it is passed to
        // the listener as is.
        int position = holder.getLayoutPosition();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(holder.itemView, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * A holder for one list row that caches child views by id and offers chained setters for image and
 * text children. It stores itself as the item view's tag, so create can get it back from a view
 * that is passed in again. Each setter resolves its view through getView and returns this, so
 * calls can be chained.
 */
package com.hihonor.updater.ui.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views = new SparseArray<>();
    public Context context;
    public View rootView;
    public int layoutId;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        // The tag is what lets create return the existing holder for a non-null convertView.
        itemView.setTag(this);
    }

    public static ViewHolder create(Context context,
                                    View convertView, ViewGroup parent, int layoutId) {
        // With no convertView, the layout is inflated with attachToRoot false, so the parent
        // supplies only layout params. layoutId is recorded only on this path.
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ViewHolder viewHolder = new ViewHolder(context, view);
            viewHolder.layoutId = layoutId;
            return viewHolder;
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return rootView;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // The lookup result is cached by id. A null result is stored too, but it reads back as
            // null, so the lookup runs again next time.
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked. A wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public ViewHolder setImageResource2(int viewId, int resId) {
        HwImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setTextResource(int viewId, int resId) {
        HwTextView tv = getView(viewId);
        ((HwTextView) getView(viewId)).setText(resId);
        return this;
    }

    public ViewHolder setText2(int viewId, CharSequence value) {
        ((HwTextView) getView(viewId)).setText(value == null ? "" : value);
        return this;
    }

    public ViewHolder setTextString(int viewId, String value) {
        ((HwTextView) getView(viewId)).setText(value == null ? "" : value);
        return this;
    }

    public ViewHolder setTextColor2(int viewId, int colorId) {
        HwTextView textView = getView(viewId);
        ((HwTextView) getView(viewId)).setTextColor(colorId);
        return this;
    }

}

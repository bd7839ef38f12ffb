package com.quarator.cmshome.view.transformerslayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarator.cmshome.view.transformerslayout.holder.Holder;
import com.quarator.cmshome.view.transformerslayout.holder.TransformersHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of channel items: `lines` rows of `spanCount` columns. In paging mode the rows scroll
 * sideways, a page of lines * spanCount items at a time; otherwise all rows show one under another.
 */
public class TransformersLayout<T> extends FrameLayout {

    private final RecyclerView recyclerView;
    private TransformersOptions options = new TransformersOptions.Builder().build();

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TransformersLayout<T> apply(TransformersOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        final List<T> items = data == null ? new ArrayList<T>() : data;
        int rows = Math.max(1, Math.min(options.lines, (items.size() + options.spanCount - 1) / options.spanCount));
        final int span = options.spanCount;
        final int fillRows = options.pagingMode ? rows : 1;
        final int pageSize = fillRows * span;
        recyclerView.setLayoutManager(options.pagingMode
                ? new GridLayoutManager(getContext(), rows, GridLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                        lp.width = getWidth() / options.spanCount;
                        return true;
                    }
                }
                : new GridLayoutManager(getContext(), options.spanCount));
        recyclerView.setAdapter(new RecyclerView.Adapter<Holder<T>>() {
            @NonNull
            @Override
            public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return creator.createHolder(LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
                int offset = position % pageSize;
                int index = position / pageSize * pageSize + offset % fillRows * span + offset / fillRows;
                if (index >= items.size()) {
                    holder.itemView.setVisibility(INVISIBLE);
                    return;
                }
                holder.itemView.setVisibility(VISIBLE);
                holder.onBind(getContext(), items, items.get(index), index);
            }

            @Override
            public int getItemCount() {
                return items.size() / pageSize * pageSize + Math.min(items.size() % pageSize, span) * fillRows;
            }
        });
    }
}

/*
 * Shows a book's table of contents as one RecyclerView list that mixes group headers and chapter
 * rows. Both kinds use the same row layout, and each ContentItem's isHeader flag decides which
 * half of the row is visible. setItems replaces the list and redraws it. Taps on a chapter name
 * are passed to the listener set by setItemClickListener, together with the ContentItem last bound
 * to that row's holder. No click listener is attached in the header branch.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.holder.ContentItem;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;

import java.util.List;

public class BookCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null list counts as zero rows.
     */
    private List<ContentItem> items;
    private Context context;
    private OnCatalogItemClickListener itemClickListener;

    public interface OnCatalogItemClickListener {
        void onCatalogItemClick(ContentItem item);
    }

    public BookCatalogAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnCatalogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<ContentItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list are left unbound rather than read.
        if (items != null && position < items.size()) {
            ((BookCatalogHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookCatalogHolder(LayoutInflater.from(context).inflate(R.layout.layout_book_catalog_item, parent, false));
    }

    public class BookCatalogHolder extends RecyclerView.ViewHolder {

        /**
         * The item is kept on the holder so a click reports the item currently bound to it, even
         * after the row has been recycled.
         */
        private ContentItem item;
        private TextView groupNameView;
        private TextView chapterNameView;
        private View chapterView;

        public BookCatalogHolder(View itemView) {
            super(itemView);
            groupNameView = (TextView) itemView.findViewById(R.id.tv_group_name);
            chapterNameView = (TextView) itemView.findViewById(R.id.tv_chapter_name);
            chapterView = itemView.findViewById(R.id.rl_chapter);
        }

        public void bind(ContentItem item, int position) {
            this.item = item;
            if (item.isHeader) {
                //分组标题
                groupNameView.setVisibility(View.VISIBLE);
                chapterView.setVisibility(View.GONE);
                // The first row gets 20dp top padding and later headers get 40dp, which sets each
                // group apart from the chapters above it. All headers get 4dp below.
                groupNameView.setPadding(0, DisplayUtils.dip2px(itemView.getContext(), position == 0 ? 20 : 40), 0, DisplayUtils.dip2px(itemView.getContext(), 4));
                groupNameView.setText(item.headerText);
            } else {
                //章节标题
                groupNameView.setVisibility(View.GONE);
                chapterView.setVisibility(View.VISIBLE);
                // Only the last row in the list gets 10dp bottom padding; other chapters get none.
                chapterView.setPadding(0, DisplayUtils.dip2px(itemView.getContext(), 16), 0, DisplayUtils.dip2px(itemView.getContext(), position == getItemCount() - 1 ? 10 : 0));
                // Joins the serial number and the name with two spaces. For example, "3" and
                // "Colours" give "3  Colours", a name without a serial gives just "Colours", and
                // no chapter gives an empty title.
                String title = "";
                if (item.chapter != null) {
                    if (item.chapter.serialNumber != null) {
                        title += item.chapter.serialNumber;
                    }
                    if (item.chapter.name != null) {
                        if (!TextUtils.isEmpty(title)) {
                            title += "  ";
                        }
                        title += item.chapter.name;
                    }
                }
                chapterNameView.setText(title);
                // A fresh listener is set on each bind. It reads the holder's item field when
                // clicked, not when set.
                chapterNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onCatalogItemClick(BookCatalogHolder.this.item);
                        }
                    }
                });
            }
        }
    }
}

/*
 * Feeds a ListView with the user's collected words, one text row each, showing the Chinese or
 * English key according to CountryManager's current language. setCollections replaces the list
 * whole. getView reuses a recycled row through the holder stored in its tag, so each row view is
 * inflated and searched for its text view only once.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.network.model.WordCollectionModel;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

    private Context context;
    List<WordCollectionModel> collections;

    public CollectionAdapter(Context context) {
        this.context = context;
    }

    public void setCollections(List<WordCollectionModel> collections) {
        this.collections = collections;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return collections == null ? 0 : collections.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty or missing list and for any position outside 0..size-1, rather
        // than throwing.
        if (collections != null && collections.size() > 0) {
            if (position >= 0 && position < collections.size()) {
                return collections.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordCollectionModel collection = (WordCollectionModel) getItem(position);
        CollectionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_mycollection_item, parent, false);
            holder = new CollectionHolder();
            holder.keyView = convertView.findViewById(R.id.collection_key);
            convertView.setTag(holder);
        } else {
            holder =(CollectionHolder) convertView.getTag();
        }
        // The language is checked on every bind, so rows redrawn after a language switch show the
        // other key.
        holder.keyView.setText(CountryManager.getInstance().isChinese()?collection.keyCH:collection.keyEN);
        return convertView;
    }

    public static class CollectionHolder {
        public TextView keyView;
    }
}

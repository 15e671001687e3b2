/*
 * Shows past search strings in a ListView, one text row per entry, from a list the caller sets
 * whole and can read back through getHistory.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {


    private Context context;
    private List<String> history;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public List<String> getHistory() {
        // Returns the very list the adapter displays; changes made to it appear only after
        // notifyDataSetChanged is called.
        return history;
    }

    public void setHistory(List<String> history) {
        this.history = history;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return history != null ? history.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return history != null && position < history.size() ? history.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (history != null && history.size() > position) {
            // A new row is inflated for each in-range position. For a position past the end, the
            // incoming convertView is returned unchanged.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_history_item, parent, false);
            TextView historyView = convertView.findViewById(R.id.historyText);
            historyView.setText(history.get(position));
        }
        return convertView;
    }
}

/*
 * Shows word search results in a ListView. Each row gives a word's key and its cixing text, in
 * Chinese or English according to CountryManager. setWords replaces the whole list and redraws.
 * Recycled rows get their holder back from the view tag.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.network.model.WordSearchModel;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {


    private Context context;
    private List<WordSearchModel.wordItem> words;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setWords(List<WordSearchModel.wordItem> words) {
        this.words = words;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words != null ? words.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Empty or null lists and positions outside 0..size-1 give null.
        if (words != null && words.size() > 0) {
            if (position >= 0 && position < words.size()) {
                return words.get(position);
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
        WordSearchModel.wordItem w = (WordSearchModel.wordItem) getItem(position);
        ResultHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_dict_search_result_item, parent, false);
            holder = new ResultHolder();
            holder.keyView = convertView.findViewById(R.id.search_result_key);
            holder.cixingView = convertView.findViewById(R.id.search_result_key_cixing);
            convertView.setTag(holder);
        } else {
            holder = (ResultHolder) convertView.getTag();
        }
        // Key and cixing are each picked by the current language setting at bind time.
        holder.keyView.setText(CountryManager.getInstance().isChinese()?w.keyCH:w.keyEN);
        holder.cixingView.setText(CountryManager.getInstance().isChinese()?w.cixingCH:w.cixingEN);
        // The cixing view is hidden whenever the chosen text is empty and shown again when a
        // recycled row receives a non-empty one.
        holder.cixingView.setVisibility(!TextUtils.isEmpty(holder.cixingView.getText())?View.VISIBLE:View.GONE);
        return convertView;
    }

    /**
     * Stored in the row's tag when the row is first inflated; reused rows get it back in getView's
     * else branch instead of calling findViewById again.
     */
    public static class ResultHolder {
        public TextView keyView;
        public TextView cixingView;
    }
}

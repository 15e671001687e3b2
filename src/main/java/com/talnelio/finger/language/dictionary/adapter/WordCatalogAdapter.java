/*
 * Feeds a list view with catalog words, where some entries are group headers and the rest are
 * words under them. A caller hands over the list with setWords, which redraws the list. getView
 * then builds or reuses a row, showing either the uppercased group key or the word in the language
 * chosen by CountryManager. Rows keep a ViewHolder in their tag so reused rows skip the view
 * lookups, and each word row looks at the next entry to decide on its divider.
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
import com.talnelio.finger.language.dictionary.network.model.WordCatalogModel;
import com.talnelio.finger.language.dictionary.network.model.WordCatalogModel.Word;

import java.util.List;

public class WordCatalogAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Null until setWords is called; getCount treats null as an empty list.
	 */
	private List<WordCatalogModel.Word> words;
	public WordCatalogAdapter(Context context){
		super();
		this.context = context;
	}
	
	public List<Word> getWords() {
		return words;
	}

	public void setWords(List<Word> words) {
		this.words = words;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return words != null ? words.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing for any position outside the list, which getView relies
		// on when it looks one row past the end.
		return getCount() == 0 || 
				position < 0 || position >= getCount() ? null : words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public class ViewHolder{
		public TextView groupKeyText;
		public TextView keyText;
		public View lineView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Word word = (Word)getItem(position);
		View view = convertView;
		// For a position with no word, the recycled view is passed back unchanged.
		if(word != null){
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				
				view = LayoutInflater.from(context).inflate(R.layout.layout_word_list_item, parent, false);
				view.setTag(holder);
				
				holder.groupKeyText = (TextView)view.findViewById(R.id.group_key);
				holder.keyText = (TextView)view.findViewById(R.id.word_key);
				holder.lineView = view.findViewById(R.id.line);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.groupKeyText.setText(!TextUtils.isEmpty(word.groupKey) ? word.groupKey.toUpperCase() : "");
			holder.groupKeyText.setVisibility(word.isGroup ? View.VISIBLE : View.GONE);
			holder.keyText.setText(CountryManager.getInstance().isChinese() ? word.keyCH : word.keyEN);
			holder.keyText.setVisibility(word.isGroup ? View.GONE : View.VISIBLE);
			if(word.isGroup){
				holder.lineView.setVisibility(View.GONE);
			}else{
				// no divider directly above the next group header
				Word nextWord = (Word)getItem(position + 1);
				// For example, with entries [header A, apple, ant, header B], the ant row hides
				// its line while the apple row shows it; the last row gets null from getItem and
				// shows its line.
				if(nextWord != null && nextWord.isGroup){
					holder.lineView.setVisibility(View.GONE);
				}else {
					holder.lineView.setVisibility(View.VISIBLE);
				}
			}
		}
		return view;
	}

}

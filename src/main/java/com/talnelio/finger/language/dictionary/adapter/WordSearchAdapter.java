/*
 * Feeds a list view with word search results, each row showing a word, its counterpart in the
 * other language and its cixing text. Results come in through setWords, which redraws the list.
 * getView inflates a row once and stores a ViewHolder in its tag, so on reuse it only rebinds the
 * three texts. CountryManager's language flag decides which side leads: in Chinese mode keyCH is
 * primary and keyEN secondary, otherwise the reverse.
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
import com.talnelio.finger.language.dictionary.network.model.WordSearchModel;

import java.util.List;

public class WordSearchAdapter extends BaseAdapter {
	private Context context;
	private List<WordSearchModel.wordItem> words;
	public WordSearchAdapter(Context context){
		super();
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
		// Yields null for a missing list or any index outside it instead of throwing.
		return (words == null || words.size() <= 0
				|| position < 0 || position >= words.size()) ? null 
						: words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public static class ViewHolder{
		public TextView keyText;
		public TextView enText;
		public View lineView;
		public TextView cixingText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WordSearchModel.wordItem item = (WordSearchModel.wordItem)getItem(position);
		
		View view = convertView;
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			
			view = LayoutInflater.from(context).inflate(R.layout.layout_word_search_result_item, parent, false);
			
			holder.keyText = (TextView)view.findViewById(R.id.search_result_key);
			holder.lineView = view.findViewById(R.id.search_result_line);
			holder.cixingText = (TextView)view.findViewById(R.id.search_result_key_cixing);
			holder.enText = (TextView)view.findViewById(R.id.search_result_key_en);
			
			view.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// keyText and enText take opposite keys, keyCH then keyEN in Chinese mode and keyEN then
		// keyCH otherwise, and the cixing text follows the same flag.
		holder.keyText.setText(CountryManager.getInstance().isChinese() ? item.keyCH : item.keyEN);
		holder.enText.setText(CountryManager.getInstance().isChinese() ? item.keyEN : item.keyCH);
		holder.cixingText.setText(CountryManager.getInstance().isChinese() ? item.cixingCH : item.cixingEN);
		return view;
	}

}

/*
 * Shows search conditions as images with a mark on the selected one. Selection is tracked by
 * writing each SettingItem's selected flag directly. setSelected makes the chosen position the
 * only selected item and redraws, while getSelectedCondition scans for the first item whose flag
 * is set. Each condition's value names a mipmap resource that getView looks up for its image.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.holder.SettingItem;
import com.talnelio.finger.language.dictionary.utils.ResourceUtils;

import java.util.List;

public class SearchConditionAdapter extends BaseAdapter {

    private List<SettingItem> conditions;
    private Context context;

    public SearchConditionAdapter(Context context, List<SettingItem> conditions) {
        this.context = context;
        this.conditions = conditions;
    }

    public SettingItem getSelectedCondition() {
        if (conditions != null && conditions.size() > 0) {
            // Returns the first flagged item. If none is flagged, or the list is empty or null,
            // the result is null.
            for (int i = 0; i < conditions.size(); i++) {
                if (conditions.get(i).selected) {
                    return conditions.get(i);
                }
            }
            return null;
        }
        return null;
    }

    public void setSelected(int position) {
        if (conditions != null && conditions.size() > 0) {
            // An out-of-range position changes nothing and skips the redraw, so the previous
            // selection stays.
            if (position >= 0 && position < conditions.size()) {
                for (int i = 0; i < conditions.size(); i++) {
                    // Every item is rewritten, so afterwards exactly the chosen one is selected:
                    // with three items and position 1, the flags become false, true, false.
                    conditions.get(i).selected = (i == position);
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return conditions != null ? conditions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (conditions != null && conditions.size() > 0) {
            if (position >= 0 && position < conditions.size()) {
                return conditions.get(position);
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
        SettingItem item = (SettingItem) getItem(position);
        ConditionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_condition_item, parent, false);
            holder = new ConditionHolder();
            holder.image = convertView.findViewById(R.id.condition_img);
            holder.selectMark = convertView.findViewById(R.id.condition_select);
            convertView.setTag(holder);
        } else {
            holder = (ConditionHolder) convertView.getTag();
        }
        int imgId = ResourceUtils.getIdentifier(ResourceUtils.TYPE_MIPMAP, item.value);
        // Only a positive id is used. Otherwise the image is cleared so a recycled row does not
        // keep the previous condition's picture.
        if (imgId > 0) {
            holder.image.setImageResource(imgId);
        } else {
            holder.image.setImageBitmap(null);
        }
        holder.selectMark.setVisibility(item.selected?View.VISIBLE:View.GONE);
        return convertView;
    }

    public static class ConditionHolder {
        public ImageView image;
        public View selectMark;
    }
}

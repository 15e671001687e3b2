/*
 * Feeds a ListView of phone country codes in which group header entries and country entries share
 * one row layout. getView reads the entry at the position and toggles the layout's views. A header
 * shows only its group name. A country shows its localized name followed by its code and, when
 * hasLine is set, a divider line. The list is fixed at construction.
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
import com.talnelio.finger.language.dictionary.network.model.PhoneZoneCodeModel;

import java.util.List;

public class PhoneZoneCodeAdapter extends BaseAdapter {

    List<PhoneZoneCodeModel.Country> countries;
    private Context context;

    public PhoneZoneCodeAdapter(Context context, List<PhoneZoneCodeModel.Country> countries) {
        this.countries = countries;
        this.context = context;
    }
    @Override
    public int getCount() {
        return countries != null?countries.size():0;
    }

    @Override
    public Object getItem(int position) {
        // An empty or null list, or any position outside 0..count-1, yields null.
        if (getCount() == 0 || position < 0 || position >= getCount()) {
            return null;
        }
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneZoneCodeModel.Country country = (PhoneZoneCodeModel.Country) getItem(position);
        if (country != null) {
            // A new row is inflated on every call and the passed-in convertView is replaced, so
            // each row starts from the layout's default state before its visibility is set.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_select_phone_zone_code_item, parent, false);
            TextView groupView = convertView.findViewById(R.id.group_tv);
            TextView countryView = convertView.findViewById(R.id.contry_tv);
            View lineView = convertView.findViewById(R.id.line);
            if (country.isGroup) {
                groupView.setText(country.groupName);
                groupView.setVisibility(View.VISIBLE);
                countryView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                // For example, an entry with name_en "France" and mcc_code 33 in English mode
                // reads "France    +33", with four spaces before the plus sign.
                countryView.setText((CountryManager.getInstance().isChinese() ?country.name:country.name_en) + "    +" + country.mcc_code);
                groupView.setVisibility(View.GONE);
                countryView.setVisibility(View.VISIBLE);
                lineView.setVisibility(country.hasLine?View.VISIBLE:View.GONE);
            }
        }
        return convertView;
    }


}

/*
 * Lets the user pick a dialing zone from a list read from the phone_zone_code.json asset and
 * returns the chosen code to the screen that opened it. start opens it for a result with request
 * code 101, and loadCountryList builds the list with header rows. A tap on a real entry puts its
 * mcc_code in the "select_phonezone_code" extra, sets RESULT_OK and finishes.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseTopBarActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.PhoneZoneCodeAdapter;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.network.model.PhoneZoneCodeModel;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.GsonUtil;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家
 *
 */
public class SelectPhoneZoneCodeActivity extends BaseTopBarActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;
    @Bind(R.id.contry_list_view)
    ListView contryListView;
    private PhoneZoneCodeAdapter countryAdapter;

    /**
     * 101 must match the request code that RegisterActivity.onActivityResult checks; a null
     * activity is ignored.
     */
    public static void start(Activity activity){
        if(activity != null){
            Intent intent = new Intent(activity,SelectPhoneZoneCodeActivity.class);
            activity.startActivityForResult(intent,101);
        }
    }

    private void initViews(){
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.select_country);

        countryAdapter = new PhoneZoneCodeAdapter(this,loadCountryList());
        contryListView.setAdapter(countryAdapter);
        contryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhoneZoneCodeModel.Country country = (PhoneZoneCodeModel.Country) countryAdapter.getItem(position);
                if(country != null){
                    // Header rows and entries without a code are ignored, leaving the screen open.
                    if(!country.isGroup && !TextUtils.isEmpty(country.mcc_code)){
                        Intent data = new Intent();
                        data.putExtra("select_phonezone_code",country.mcc_code);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * With a current country and N parsed entries, the result is current header, current country,
     * select header, then the N entries. The second header is added only when the list already
     * holds more than two rows. Without a current country this needs N greater than 2, so one or
     * two entries get no header.
     */
    private List<PhoneZoneCodeModel.Country> loadCountryList(){
        PhoneZoneCodeModel.Country defaultCountry = CountryManager.getInstance().getCurrentCountry();
        PhoneZoneCodeModel countryModel = GsonUtil.fromJson(FileSystemUtil.readAssetAsString("phone_zone_code.json"),
                PhoneZoneCodeModel.class);
        List<PhoneZoneCodeModel.Country> countryList = null;
        if(countryModel != null){
            countryList = countryModel.countrys;
        }
        // A null model or country list becomes an empty list, so the inserts below never meet
        // null.
        if(countryList == null){
            countryList = new ArrayList<>();
        }
        if(defaultCountry != null){
            PhoneZoneCodeModel.Country group = new PhoneZoneCodeModel.Country();
            group.isGroup = true;
            group.groupName = getString(R.string.current_country);

            defaultCountry.hasLine = false;

            countryList.add(0,group);
            countryList.add(1,defaultCountry);
        }
        if(countryList.size() > 2){
            PhoneZoneCodeModel.Country group = new PhoneZoneCodeModel.Country();
            group.isGroup = true;
            group.groupName = getString(R.string.select_country);
            // Without a current country the list starts with this header.
            countryList.add(defaultCountry != null ? 2 : 0,group);
        }
        return countryList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_phone_zone_code);
        // Must come before initViews, which uses both bound views.
        ButterKnife.bind(this);

        initViews();
    }
}

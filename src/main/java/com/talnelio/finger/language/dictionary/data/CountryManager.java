/*
 * Holds the phone zone country list, parsed from a bundled JSON asset, and a Chinese-locale flag.
 * Both are read once, when the lazily created singleton is built. getCurrentCountry and
 * getDefaultMccCode read the loaded list. isChinese and getLanguageCode read the flag as it was
 * captured at load time.
 */
package com.talnelio.finger.language.dictionary.data;

import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;
import com.talnelio.finger.language.dictionary.network.model.PhoneZoneCodeModel;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.GsonUtil;
import com.talnelio.finger.language.dictionary.utils.LocaleUtil;
import com.talnelio.finger.language.dictionary.utils.PackageUtil;

import java.util.Iterator;
import java.util.List;

public class CountryManager {
    private static CountryManager instance;
    public List<PhoneZoneCodeModel.Country> countries;
    private boolean chineseLocale;

    private CountryManager() {
        loadCountries();
    }

    /**
     * Synchronized so that concurrent first callers cannot build two instances, each of which
     * would read and parse the asset again.
     */
    public static synchronized CountryManager getInstance() {
        if (instance == null) {
            instance = new CountryManager();
        }
        return instance;
    }

    /**
     * 加载国家列表
     */
    public void loadCountries() {
        String json = FileSystemUtil.readAssetAsString("phone_zone_code.json");
        PhoneZoneCodeModel model = GsonUtil.fromJson(json, PhoneZoneCodeModel.class);
        // When parsing yields null, countries keeps its earlier value: null on the first load, or
        // the previous list on a reload.
        if (model != null) {
            countries = model.countrys;
        }
        // The locale is sampled only here, so isChinese and getLanguageCode see a locale change
        // only after loadCountries runs again.
        chineseLocale = LocaleUtil.isChinese();
    }

    public boolean isChinese() {
        return chineseLocale;
    }

    public String getLanguageCode() {
        return chineseLocale ? "zh" : "en";
    }

    /**
     * 获得当前Country
     */
    public PhoneZoneCodeModel.Country getCurrentCountry() {
        PhoneZoneCodeModel.Country country = null;
        String mcc = PackageUtil.getPhoneCountryCode(MainApplication.getInstance());
        // Needs a loaded, non-empty list and a non-empty mcc from the device, otherwise null is
        // returned; the mcc is only tested for emptiness before the first entry is taken.
        if (countries != null && countries.size() != 0 && !TextUtils.isEmpty(mcc)) {
            // 取列表中的第一个Country
            Iterator<PhoneZoneCodeModel.Country> iterator = countries.iterator();
            if (iterator.hasNext()) {
                country = iterator.next();
            }
        }
        return country;
    }

    public String getDefaultMccCode() {
        PhoneZoneCodeModel.Country country = getCurrentCountry();
        // With no current country, the fixed code "86" is returned.
        return (country == null ? "86" : country.mcc_code);
    }
}

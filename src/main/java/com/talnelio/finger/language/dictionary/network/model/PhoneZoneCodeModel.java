/*
 * Country list for phone zone codes. It does not extend BaseModel, so it is parsed without the
 * meta envelope.
 */
package com.talnelio.finger.language.dictionary.network.model;

import java.util.List;

public class PhoneZoneCodeModel {

    public List<Country> countrys;

    public static class Country {
        public String name;
        public String name_en;
        public String mcc_code;
        public String iso_code;

        public boolean isGroup;  //自定义, 非json数据
        public String groupName; //自定义, 非json数据
        /**
         * Gson calls the implicit no-arg constructor, so this field keeps its true default.
         */
        public boolean hasLine = true;  //自定义, 非json数据
    }

}

/*
 * Home banner response: data is a list of items, each with a picture URL and a link.
 */
package com.talnelio.finger.language.dictionary.network.model;

import java.util.List;

public class HomeBannerModel extends BaseModel {

    public List<Item> data;

    public static class Item {
        public String picUrl;
        public String link;
    }
}

/*
 * User profile response with uid, nickname, mobile and avatar, matched to JSON keys by field name.
 */
package com.talnelio.finger.language.dictionary.network.model;

public class UserDetailModel extends BaseModel {

    public Data data;

    public static class Data {
        public String uid;
        public String nickname;
        public String mobile;
        public String avatar;
    }

}

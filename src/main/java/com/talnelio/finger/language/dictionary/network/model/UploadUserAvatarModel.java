/*
 * Avatar upload response; data.url holds the address returned for the upload.
 */
package com.talnelio.finger.language.dictionary.network.model;

public class UploadUserAvatarModel extends BaseModel {

    public Data data;

    public static class Data {
        public String url;
    }

}

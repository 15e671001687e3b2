/*
 * Response to the register code request; data only carries a platform string.
 */
package com.talnelio.finger.language.dictionary.network.model;

public class RegisterDentifyingCodeModel extends BaseModel {

    public Data data;

    public static class Data {
        public String platform;
    }

}

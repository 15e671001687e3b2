/*
 * Server time response; data.time is read as a long.
 */
package com.talnelio.finger.language.dictionary.network.model;

public class ServerTimeModel extends BaseModel {
    public Data data;

    public static class Data {
        public long time;
    }
}

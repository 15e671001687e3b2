/*
 * Permission response; Data has no fields, so only meta is read from it.
 */
package com.talnelio.finger.language.dictionary.network.model;

public class UserPermissionModel extends BaseModel {

    public Data data;

    public static class Data {
    }

}

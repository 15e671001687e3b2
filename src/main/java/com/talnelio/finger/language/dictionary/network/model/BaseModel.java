/*
 * Common Gson envelope: every response model that extends it gets a meta object holding the
 * server's status code and message.
 */
package com.talnelio.finger.language.dictionary.network.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public Meta meta;

    public static class Meta {
        public int status;
        public String msg;
    }
}

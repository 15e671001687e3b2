/*
 * Serializable key-value setting with a selected flag, so it can be put into a Bundle.
 */
package com.talnelio.finger.language.dictionary.holder;

import java.io.Serializable;

public class SettingItem implements Serializable {

    public String key;
    public String value;
    public boolean selected;
}

/*
 * Plain holder exposing a list of strings as a public field.
 */
package com.talnelio.finger.language.dictionary.holder;

import java.util.List;

public class ItemList {

    public List<String> items;
}

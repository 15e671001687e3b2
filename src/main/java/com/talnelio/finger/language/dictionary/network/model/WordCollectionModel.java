/*
 * Plain Serializable record of a collected word: user id, word id, and the word's English and
 * Chinese keys.
 */
package com.talnelio.finger.language.dictionary.network.model;

import java.io.Serializable;

public class WordCollectionModel implements Serializable {

    public String userId;
    public String wordId;
    public String keyEN;
    public String keyCH;

}

/*
 * Serializable wrapper around one list of trace strings.
 */
package com.talnelio.finger.language.dictionary.network.model;

import java.io.Serializable;
import java.util.List;

public class WordTraceModel implements Serializable {

    public List<String> traces;

}

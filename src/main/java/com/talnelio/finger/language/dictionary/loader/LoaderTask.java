/*
 * Carries a loader call's input params and its status and result back.
 */
package com.talnelio.finger.language.dictionary.loader;

import java.util.HashMap;

public class LoaderTask {

	public Object[] args = null;
	public HashMap<String, Object> params = null;
	public Object result = null;
	public int status = 0;
}

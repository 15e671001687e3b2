/*
 * Looks up a mipmap resource id by its bare name, so "back" gives the same id as R.mipmap.back.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;

public class ResourceUtils {
    /**
     * The condition images named in location.json, hand_type.json and sports.json are mipmaps.
     */
    public static final int TYPE_MIPMAP = 4;

    /**
     * Returns 0 for an empty name, an unknown type or a name with no resource.
     */
    public static int getIdentifier(int type, String name) {
        if (type != TYPE_MIPMAP || TextUtils.isEmpty(name)) {
            return 0;
        }
        Context context = MainApplication.getInstance();
        // The lookup goes by name at run time, so a misspelt name shows up only as the returned 0
        // and never as a build error.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}

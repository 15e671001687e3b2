/*
 * Maps string ids to icon resource ids for three categories: locations, hand types and sports,
 * each backed by its own bundled JSON asset. The singleton constructor parses all three assets
 * once into id-to-resource-name maps. The getters look up the name and resolve it to a mipmap
 * identifier through ResourceUtils. A category whose asset yields no array keeps a null map.
 */
package com.talnelio.finger.language.dictionary.data;

import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.JsonParserUtil;
import com.talnelio.finger.language.dictionary.utils.ResourceUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceIdMapper {

    /**
     * Keyed by each entry's "id" and valued by its "res" name; stays null when location.json has
     * no usable "locations" array.
     */
    private HashMap<String, String> locationIcons;
    private HashMap<String, String> handTypeIcons;
    private HashMap<String, String> sportIcons;

    private static ResourceIdMapper instance;

    private ResourceIdMapper() {
        // 初始化图标资源映射
        loadLocations();
        loadHandTypes();
        loadSports();
    }

    public static synchronized ResourceIdMapper getInstance() {
        if (instance == null) {
            instance = new ResourceIdMapper();
        }
        return instance;
    }

    /**
     * 加载位置列表
     */
    private void loadLocations() {
        String json = FileSystemUtil.readAssetAsString("location.json");
        JSONObject root = JsonParserUtil.parseObject(json);
        JSONArray array = JsonParserUtil.getJsonArray(root, "locations");
        // An absent or empty array returns before the map is created, which the getters detect and
        // turn into -1.
        if (array == null || array.length() == 0) {
            return;
        }
        locationIcons = new HashMap<String, String>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = JsonParserUtil.getJsonObjectAt(array, i);
            // Duplicate ids keep the last entry, since HashMap.put replaces the earlier value.
            locationIcons.put(JsonParserUtil.getString(object, "id"), JsonParserUtil.getString(object, "res"));
        }
    }

    /**
     * 加载手型列表
     */
    private void loadHandTypes() {
        // Same parsing as loadLocations, reading the "handtypes" array of hand_type.json into its
        // own map.
        String json = FileSystemUtil.readAssetAsString("hand_type.json");
        JSONObject root = JsonParserUtil.parseObject(json);
        JSONArray array = JsonParserUtil.getJsonArray(root, "handtypes");
        if (array == null || array.length() == 0) {
            return;
        }
        handTypeIcons = new HashMap<String, String>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = JsonParserUtil.getJsonObjectAt(array, i);
            handTypeIcons.put(JsonParserUtil.getString(object, "id"), JsonParserUtil.getString(object, "res"));
        }
    }

    /**
     * 加载运动列表
     */
    private void loadSports() {
        // Same parsing as loadLocations, reading the "sports" array of sports.json into its own
        // map.
        String json = FileSystemUtil.readAssetAsString("sports.json");
        JSONObject root = JsonParserUtil.parseObject(json);
        JSONArray array = JsonParserUtil.getJsonArray(root, "sports");
        if (array == null || array.length() == 0) {
            return;
        }
        sportIcons = new HashMap<String, String>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = JsonParserUtil.getJsonObjectAt(array, i);
            sportIcons.put(JsonParserUtil.getString(object, "id"), JsonParserUtil.getString(object, "res"));
        }
    }

    public int getLocationResId(String key) {
        // Returns -1 when the map was never filled or is empty. An unknown key still reaches
        // getIdentifier, carrying the null that the map lookup returns.
        if (locationIcons == null || locationIcons.size() == 0) {
            return -1;
        }
        String resName = locationIcons.get(key);
        return ResourceUtils.getIdentifier(ResourceUtils.TYPE_MIPMAP, resName);
    }

    public int getHandTypeResId(String key) {
        if (handTypeIcons == null || handTypeIcons.size() == 0) {
            return -1;
        }
        String resName = handTypeIcons.get(key);
        return ResourceUtils.getIdentifier(ResourceUtils.TYPE_MIPMAP, resName);
    }

    public int getSportResId(String key) {
        if (sportIcons == null || sportIcons.size() == 0) {
            return -1;
        }
        String resName = sportIcons.get(key);
        return ResourceUtils.getIdentifier(ResourceUtils.TYPE_MIPMAP, resName);
    }
}

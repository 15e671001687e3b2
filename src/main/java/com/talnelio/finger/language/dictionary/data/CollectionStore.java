package com.talnelio.finger.language.dictionary.data;

import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.db.WordCollectionDao;
import com.talnelio.finger.language.dictionary.network.model.WordCollectionModel;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import java.util.List;

/**
 * Every operation is scoped to the user id that UserInfoUtil.getUserId returns at call time.
 */
public class CollectionStore {

    /**
     * 获取当前活动用户收藏夹
     */
    public static List<WordCollectionModel> getWordCollections() {
        return WordCollectionDao.queryCollections(UserInfoUtil.getUserId());
    }

    public static void removeCollection(String key) {
        if (!TextUtils.isEmpty(key)) {
            WordCollectionDao.removeCollection(UserInfoUtil.getUserId(), key);
        }
    }

    /**
     * 添加到收藏夹
     */
    public static void addCollectionItem(String key, String value, String moreValue) {
        // Empty or null keys are ignored without any error.
        if (!TextUtils.isEmpty(key)) {
            WordCollectionDao.addCollection(UserInfoUtil.getUserId(), key, value, moreValue);
        }
    }

    /**
     * 收藏夹是否有数据
     *
     * @return 收藏夹是否有数据
     */
    public static boolean hasCollections() {
        return WordCollectionDao.hasCollections(UserInfoUtil.getUserId());
    }

    /**
     * 收藏夹是否收藏了该单词
     *
     * @param key 单词
     * @return 是否收藏了该单词
     */
    public static boolean containsCollection(String key) {
        // An empty key short-circuits to false without querying.
        return !TextUtils.isEmpty(key) && WordCollectionDao.isCollected(UserInfoUtil.getUserId(), key);
    }
}

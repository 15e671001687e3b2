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

    public static void removeCollection(String wordId) {
        if (!TextUtils.isEmpty(wordId)) {
            WordCollectionDao.removeCollection(UserInfoUtil.getUserId(), wordId);
        }
    }

    /**
     * 添加到收藏夹
     */
    public static void addCollectionItem(String wordId, String keyCH, String keyEN) {
        // Empty or null word ids are ignored without any error.
        if (!TextUtils.isEmpty(wordId)) {
            WordCollectionDao.addCollection(UserInfoUtil.getUserId(), wordId, keyCH, keyEN);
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
     * @param wordId 单词
     * @return 是否收藏了该单词
     */
    public static boolean containsCollection(String wordId) {
        // An empty word id short-circuits to false without querying.
        return !TextUtils.isEmpty(wordId) && WordCollectionDao.isCollected(UserInfoUtil.getUserId(), wordId);
    }
}

/*
 * Checks CollectionStore against the database for each user. UserInfoUtil.setUserId decides whose
 * collection each later call sees. Adding the same word twice stores one row, and a word with an
 * empty Chinese key is not stored.
 */
package com.talnelio.finger.language.dictionary.data;

import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.network.model.WordCollectionModel;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * CollectionStore over WordCollectionDao and the word_collection table from res/raw/initdb.
 */
public class CollectionStoreTest extends AppTestBase {

    @Test
    public void addsOncePerUserAndWordThenListsAndRemoves() {
        UserInfoUtil.setUserId("u1");
        assertFalse(CollectionStore.hasCollections());
        // An empty collection gives null, not an empty list, so callers must check for null.
        assertNull(CollectionStore.getWordCollections());

        CollectionStore.addCollectionItem("w1", "你好", "hello");
        // The second add of w1 is ignored, which leaves 2 rows, not 3.
        CollectionStore.addCollectionItem("w1", "你好", "hello");
        CollectionStore.addCollectionItem("w2", "谢谢", "thanks");

        List<WordCollectionModel> words = CollectionStore.getWordCollections();
        assertEquals(2, words.size());
        assertEquals("u1", words.get(0).userId);
        assertTrue(CollectionStore.containsCollection("w1"));

        UserInfoUtil.setUserId("u2");
        // u2 sees none of u1's rows, though they stay stored and show again once u1 is set.
        assertFalse(CollectionStore.containsCollection("w1"));
        assertFalse(CollectionStore.hasCollections());

        UserInfoUtil.setUserId("u1");
        CollectionStore.removeCollection("w1");
        assertFalse(CollectionStore.containsCollection("w1"));
        // Removing w1 leaves only w2.
        assertEquals(1, CollectionStore.getWordCollections().size());
    }

    @Test
    public void wordWithoutChineseKeyIsNotCollected() {
        UserInfoUtil.setUserId("u1");
        CollectionStore.addCollectionItem("w3", "", "only english");
        assertFalse(CollectionStore.containsCollection("w3"));
    }
}

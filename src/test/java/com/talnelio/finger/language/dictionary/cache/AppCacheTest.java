/*
 * Tests AppCache on a fresh temporary folder: per-entry expiry, and a byte cap that evicts the
 * least recently used file. Only the first number of the constructor, 1000 or 10, matters to these
 * checks. The sleeps keep the accesses apart in time, so the order of use the tests depend on is
 * never a tie.
 */
package com.talnelio.finger.language.dictionary.cache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AppCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void entriesExpireByTheirHeader() throws Exception {
        // With a 1000 cap the three short values fit, so expiry is the only thing that can remove
        // one.
        AppCache cache = new AppCache(folder.newFolder("c"), 1000, 100);
        cache.putWithExpiry("long", "kept", 3600);
        // A lifetime of 0, plus the 5 ms sleep, puts short past its expiry before it is read.
        cache.putWithExpiry("short", "gone", 0);
        cache.put("plain", "no header");
        Thread.sleep(5);

        assertEquals("kept", cache.getAsString("long"));
        assertEquals("no header", cache.getAsString("plain"));
        assertNull(cache.getAsString("short"));
        assertNull(cache.getAsString("missing"));
    }

    @Test
    public void evictionKeepsTheSizeCapAndDropsTheLeastRecentlyUsed() throws Exception {
        File dir = folder.newFolder("c");
        // A 10-byte cap holds two 4-byte values; the third put brings the total to 12 and must
        // evict one.
        AppCache cache = new AppCache(dir, 10, 100);
        Thread.sleep(50); // the start-up scan of the empty directory runs on its own thread
        cache.put("a", "aaaa");
        Thread.sleep(5);
        cache.put("b", "bbbb");
        Thread.sleep(5);
        cache.getAsString("a"); // a is now used more recently than b
        Thread.sleep(5);
        cache.put("c", "cccc");

        // b was last used before a was read, so b is dropped and its file deleted, leaving two
        // files.
        assertNull(cache.getAsString("b"));
        assertEquals("aaaa", cache.getAsString("a"));
        assertEquals("cccc", cache.getAsString("c"));
        assertEquals(2, dir.listFiles().length);
    }

    @Test(timeout = 10000)
    public void missingRemovedAndOverwrittenKeysLeaveTheTotalsRight() throws Exception {
        File dir = folder.newFolder("c");
        AppCache cache = new AppCache(dir, 10, 100);
        Thread.sleep(300); // lets the start-up scan finish before the first put
        assertNull(cache.getAsString("never")); // read but never stored
        cache.put("a", "aaaa");
        cache.put("a", "aaaa"); // an overwrite counts once
        Thread.sleep(5);
        cache.put("b", "bbbb");
        Thread.sleep(5);
        cache.remove("b");
        Thread.sleep(5);
        cache.put("c", "cccc"); // 8 of 10 bytes: nothing needs to go

        // If the overwrite were counted twice, or the removed b stayed in the total, putting c
        // would pass 10 bytes and evict a; these asserts would catch that.
        assertEquals("aaaa", cache.getAsString("a"));
        assertEquals("cccc", cache.getAsString("c"));
        assertNull(cache.getAsString("b"));
        assertEquals(2, dir.listFiles().length);
    }
}

/*
 * Runs the loaders through AppDriver.load against AppServer and checks statuses, parsed models,
 * the word-detail cache, catalog ordering and signature checks on answers. register and logIn are
 * the shared setup. register runs three loads that must each report status 1 and returns the login
 * data; logIn stores its uid and token in UserInfoUtil for the loads that follow. A LoaderTask
 * holds status 1 with a model on success, or status 0 with the server's message text on failure.
 * One test skips the loaders and calls RequestManager.requestGet against its own local HttpServer.
 */
package com.talnelio.finger.language.dictionary.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.cache.CacheHelper;
import com.talnelio.finger.language.dictionary.cache.CacheKeys;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.network.RequestManager;
import com.talnelio.finger.language.dictionary.network.ServerUrls;
import com.talnelio.finger.language.dictionary.network.model.LoginModel;
import com.talnelio.finger.language.dictionary.network.model.UserDetailModel;
import com.talnelio.finger.language.dictionary.network.model.WordCatalogModel;
import com.talnelio.finger.language.dictionary.network.model.WordDetailModel;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stubs.AppServer;
import stubs.Signing;

import static com.talnelio.finger.language.dictionary.AppDriver.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer over HTTP: BusinessLoader -> DataLoaders -> RequestManager against the server
 * stand-in, with requests and answers signed through the JniUtil stand-in.
 */
public class DataLoadersTest extends AppTestBase {

    private static HashMap<String, Object> params(Object... keyValues) {
        HashMap<String, Object> params = new HashMap<>();
        // Items are read as key and value pairs, so keyValues must hold an even number of items.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    private static LoginModel.Data register(String phone, String password) {
        assertEquals(1, load(1, params("phone_number", phone, "pzone", "86")).status);
        // AppServer keeps the last code issued for each zone and phone and gives null if none was
        // issued, so the first load must have had one issued.
        String code = AppServer.smsCode("86", phone);
        assertEquals(1, load(2, params("phone_number", phone, "dentifying_code", code,
                "password", password, "pzone", "86")).status);
        LoaderTask login = load(3, params("phone_number", phone, "password", password, "pzone", "86"));
        assertEquals(1, login.status);
        // This data carries the uid and token that logIn stores.
        return ((LoginModel) login.result).data;
    }

    private static void logIn(LoginModel.Data user) {
        UserInfoUtil.setUserId(user.uid);
        UserInfoUtil.setToken(user.token);
    }

    @Test
    public void loginAfterRegisterGivesATokenThatUserCallsAccept() {
        LoginModel.Data user = register("13900000002", "secret1");
        assertNotNull(user.token);

        logIn(user);
        // The params are null: this call needs only the token stored by logIn.
        LoaderTask detail = load(17, null);
        assertEquals(1, detail.status);
        assertEquals("13900000002", ((UserDetailModel.Data) detail.result).mobile);
        // The detail load also stores the phone in UserInfoUtil.
        assertEquals("13900000002", UserInfoUtil.getPhone());
    }

    @Test
    public void wrongPasswordAndWrongCodeComeBackAsTheServersMessage() {
        register("13900000003", "secret1");
        LoaderTask login = load(3, params("phone_number", "13900000003", "password", "secret2", "pzone", "86"));
        assertEquals(0, login.status);
        // On failure the result is the server's message text instead of a model.
        assertTrue(((String) login.result).length() > 0);

        load(1, params("phone_number", "13900000004", "pzone", "86"));
        // Issued codes are six digits, so 000000x can never match and the registration fails.
        LoaderTask reg = load(2, params("phone_number", "13900000004", "dentifying_code", "000000x",
                "password", "secret1", "pzone", "86"));
        assertEquals(0, reg.status);
        assertTrue(((String) reg.result).length() > 0);
    }

    @Test
    public void unknownTokenSendsTheTokenInvalidationBroadcast() {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastUtil.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.talnelio.finger.language.dictionary_token_invalidate"));
        logIn(register("13900000005", "secret1"));
        // a new login of the same user replaces the stored token on the server
        load(3, params("phone_number", "13900000005", "password", "secret1", "pzone", "86"));

        // After the second login AppServer no longer knows the stored token and answers 401; the
        // loader reports status 0 and sends exactly one invalidation broadcast.
        LoaderTask detail = load(17, null);
        AppDriver.idle();

        assertEquals(0, detail.status);
        assertEquals(1, received.size());
    }

    @Test
    public void unsignedOrTamperedAnswersAreDropped() throws Exception {
        // Every path is answered with this body, and only the headers differ. /signed signs the
        // body itself, /tampered signs "{}" under the same nonce, and other paths send no
        // signature headers.
        final String body = "{\"meta\":{\"status\":200},\"data\":{\"time\":1}}";
        final String nonce = Signing.nonce();
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                if (exchange.getRequestURI().getPath().equals("/tampered")) {
                    exchange.getResponseHeaders().add("X-Resp-Nonce", nonce);
                    exchange.getResponseHeaders().add("X-Resp-Sign", Signing.responseSign(nonce, "{}".getBytes("UTF-8")));
                } else if (exchange.getRequestURI().getPath().equals("/signed")) {
                    exchange.getResponseHeaders().add("X-Resp-Nonce", nonce);
                    exchange.getResponseHeaders().add("X-Resp-Sign", Signing.responseSign(nonce, body.getBytes("UTF-8")));
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        other.start();
        try {
            String base = "http://127.0.0.1:" + other.getAddress().getPort();
            // With true as the second argument, only the correctly signed answer comes back, and
            // the unsigned and mismatched ones give null; with false, the unsigned answer is
            // returned as it is.
            assertEquals(body, RequestManager.requestGet(base + "/signed", true));
            assertNull(RequestManager.requestGet(base + "/unsigned", true));
            assertNull(RequestManager.requestGet(base + "/tampered", true));
            assertEquals(body, RequestManager.requestGet(base + "/unsigned", false));
        } finally {
            // stop(0) shuts the extra server down without delay, even when an assert has failed.
            other.stop(0);
        }
    }

    @Test
    public void wordDetailIsCachedForTheUserButNotWhileNoFreeTimeIsSet() {
        LoginModel.Data user = register("13900000006", "secret1");
        logIn(user);
        String[] words = {"102", "105", "120", "121"};
        // The new user opens four words in turn. The first AppServer.FREE_WORDS (3) are free, so
        // 102, 105 and 120 come back with noFreeTime false and are cached under this user's key.
        // 121 comes back with noFreeTime true and is not cached.
        for (int i = 0; i < words.length; i++) {
            LoaderTask task = load(10, params("word_id", words[i]));
            WordDetailModel.Data data = (WordDetailModel.Data) task.result;
            boolean free = i < AppServer.FREE_WORDS;
            assertEquals(!free, data.noFreeTime);
            String cached = CacheHelper.getCachedString(CacheKeys.wordDetailKey(user.uid, words[i]));
            assertEquals(free, cached != null);
        }
        // The cache key includes the uid, so another user's key finds nothing.
        assertNull(CacheHelper.getCachedString(CacheKeys.wordDetailKey("someone-else", "102")));
    }

    @Test
    public void catalogIsSortedByTheEnglishLetterInEnglish() {
        List<WordCatalogModel.Word> words = (List<WordCatalogModel.Word>) load(19, null).result;
        // More than ten words makes the order check below meaningful; adjacent pairs must never
        // decrease.
        assertTrue(words.size() > 10);
        for (int i = 1; i < words.size(); i++) {
            assertTrue(words.get(i - 1).firstLetterOfEN.compareTo(words.get(i).firstLetterOfEN) <= 0);
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void catalogIsSortedByThePinyinLetterInChinese() {
        // zh-rCN must make CountryManager report Chinese, or the sort key under test would be the
        // English one.
        assertTrue(CountryManager.getInstance().isChinese());
        List<WordCatalogModel.Word> words = (List<WordCatalogModel.Word>) load(19, null).result;
        for (int i = 1; i < words.size(); i++) {
            assertTrue(words.get(i - 1).firstLetterOfPinyin.compareTo(words.get(i).firstLetterOfPinyin) <= 0);
        }
    }

    @Test
    public void catalogWordsWithoutALetterGoLast() {
        // The raw answer is seeded into the cache under the current user's catalog key, and the
        // test expects the load to read it. C, empty, B, A must come back as A, B, C, then empty,
        // although plain compareTo would sort the empty string first.
        String raw = "{\"data\":[{\"first_letter_of_en\":\"C\"},{\"first_letter_of_en\":\"\"},"
                + "{\"first_letter_of_en\":\"B\"},{\"first_letter_of_en\":\"A\"}]}";
        CacheHelper.putCachedString(CacheKeys.wordCatalogKey(UserInfoUtil.getUserId()), raw, 3600);
        List<String> letters = new ArrayList<>();
        for (WordCatalogModel.Word word : (List<WordCatalogModel.Word>) load(19, null).result) {
            letters.add(word.firstLetterOfEN);
        }
        assertEquals(Arrays.asList("A", "B", "C", ""), letters);
    }

    @Test
    public void aVideoTheServerDoesNotHaveIsNeitherSavedNorReported() {
        String url = ServerUrls.baseUrl + "media/video/missing.avi";
        // The .avi path matches none of AppServer's media cases, so it answers 404; the load gives
        // a null result and writes no file at the URL's cache path.
        assertNull(load(7, params("video_url", url)).result);
        assertFalse(FileSystemUtil.fileExists(FileSystemUtil.getCachePathForUrl(url)));
    }
}

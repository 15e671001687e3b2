/*
 * Wraps each server call the dictionary app makes behind a static method that takes a LoaderTask,
 * reads its params map, and sends the request through RequestManager. Each method reports back
 * only through the task's fields: on success status becomes 1 and result holds the payload, while
 * status stays 0 otherwise. Every status check goes through isSuccess, so a 401 from any call also
 * broadcasts a token-invalidate intent. Several loaders share a read-through cache keyed by the
 * current user id, writing to it only after a fresh network fetch parses into usable data.
 */
package com.talnelio.finger.language.dictionary.loader;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;
import com.talnelio.finger.language.dictionary.cache.CacheHelper;
import com.talnelio.finger.language.dictionary.cache.CacheKeys;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.network.RequestManager;
import com.talnelio.finger.language.dictionary.network.ServerUrls;
import com.talnelio.finger.language.dictionary.network.model.BaseModel;
import com.talnelio.finger.language.dictionary.network.model.BookModel;
import com.talnelio.finger.language.dictionary.network.model.CheckOrderModel;
import com.talnelio.finger.language.dictionary.network.model.HomeBannerModel;
import com.talnelio.finger.language.dictionary.network.model.LoginModel;
import com.talnelio.finger.language.dictionary.network.model.RegisterDentifyingCodeModel;
import com.talnelio.finger.language.dictionary.network.model.RegisterModel;
import com.talnelio.finger.language.dictionary.network.model.UploadUserAvatarModel;
import com.talnelio.finger.language.dictionary.network.model.UserDetailModel;
import com.talnelio.finger.language.dictionary.network.model.WordCatalogModel;
import com.talnelio.finger.language.dictionary.network.model.WordDetailModel;
import com.talnelio.finger.language.dictionary.network.model.WordRecommendModel;
import com.talnelio.finger.language.dictionary.network.model.WordSearchModel;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.GsonUtil;
import com.talnelio.finger.language.dictionary.utils.JsonParserUtil;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.LogUtil;
import com.talnelio.finger.language.dictionary.utils.PackageUtil;
import com.talnelio.finger.language.dictionary.utils.RequestParamUtil;
import com.talnelio.finger.language.dictionary.utils.TimeUrlUtil;
import com.talnelio.finger.language.dictionary.utils.UrlEncodeUtil;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class DataLoaders {

	/**
	 * Only a meta status of 450 carries a message worth showing; for any other failure, including
	 * a null model or missing meta, callers store null as the task result.
	 */
	private static String getErrorMessage(BaseModel baseModel) {

		if (baseModel != null && baseModel.meta != null
				&& baseModel.meta.status == 450) {
			return baseModel.meta.msg;
		}

		return null;
	}

	public static void requestIdentifyingCode(LoaderTask task) {

		// An empty or missing params map leaves status at 0 and result untouched, so the caller
		// sees a plain failure with no message.
		if (task.params == null || task.params.size() == 0) {
			return;
		}

		String mobile = (String) task.params.get("phone_number");
		// String.valueOf turns a missing pzone entry into the text "null", which is then sent as
		// the zone value.
		String areaCode = String.valueOf(task.params.get("pzone"));
		String url = ServerUrls.apiUrl
				+ "users/identifying_code?mobile="
				+ mobile
				+ "&zone="
				+ areaCode;

		RegisterDentifyingCodeModel model = RequestManager.requestModel(url,
				RegisterDentifyingCodeModel.class, true);

		// Success needs more than a 200 status: the response must also carry a non-empty platform
		// string, which becomes the task result.
		if (isSuccess(model) && model.data != null && !TextUtils.isEmpty(model.data.platform)) {
			task.status = 1;
			task.result = model.data.platform;
		}
	}

	public static boolean syncServerTime() {

		boolean success = false;
		String serverTimeUrl = TimeUrlUtil.getServerTimeUrl();
		String response = RequestManager.requestGet(serverTimeUrl, false);
		// Takes no task; the boolean return is the only report, and MainApplication's static
		// fields are the shared state it updates.
		JSONObject jresponse = JsonParserUtil.parseObject(response);

		if (jresponse != null) {
			JSONObject jdata = JsonParserUtil
					.getJsonObject(jresponse, "data");

			if (jdata != null) {
				MainApplication.launchTime = JsonParserUtil.getLong(jdata,
						"time");

				// The elapsed-realtime reference is recorded only for a non-negative server time,
				// so launchTime and lastEventTime are paired only when the server value looks
				// usable.
				if (MainApplication.launchTime >= 0) {
					MainApplication.lastEventTime = SystemClock.elapsedRealtime();
				}

				// Success means only that a data object was present, even when the time was
				// negative and lastEventTime was not updated.
				success = true;
			}
		}

		return success;
	}

	public static void register(LoaderTask task) {

		// The guard checks only the entry count, not the keys, so three unrelated entries pass and
		// any missing key is sent as the text "null".
		if (task.params == null || task.params.size() < 3) {
			return;
		}

		String phone = String.valueOf(task.params.get("phone_number"));
		String code = String
				.valueOf(task.params.get("dentifying_code"));
		String password = String.valueOf(task.params.get("password"));
		String areaCode = String.valueOf(task.params.get("pzone"));
		String url = ServerUrls.apiUrl + "users/register";
		// The password is hashed by PackageUtil.md5Password before it goes into the request; login
		// and resetPassword do the same, so all three send the same form.
		password = PackageUtil.md5Password(password);

		RegisterModel model = RequestManager.requestModel(url, RequestParamUtil
				.registerParams(phone, code, password, areaCode),
				RegisterModel.class, true);

		// On failure result holds the 450 message or null; on success it holds the whole
		// RegisterModel rather than just its data.
		if (!isSuccess(model)) {
			task.result = getErrorMessage(model);
		} else {
			task.status = 1;
			task.result = model;
		}
	}

	/**
	 * Only status 200 counts as success, and a null model is treated as failure rather than an
	 * error.
	 */
	private static boolean isSuccess(BaseModel baseModel) {

		boolean success = false;

		if (baseModel != null && baseModel.meta != null) {
			if (baseModel.meta.status == 200) {
				success = true;
			} else if (baseModel.meta.status == 401) {
				LocalBroadcastUtil.getInstance().sendBroadcast(
						new Intent("com.talnelio.finger.language.dictionary_token_invalidate"));
			}
		}

		return success;
	}

	public static void login(LoaderTask task) {

		if (task.params == null || task.params.size() < 2) {
			return;
		}

		String phone = String.valueOf(task.params.get("phone_number"));
		String password = String.valueOf(task.params.get("password"));
		String areaCode = String.valueOf(task.params.get("pzone"));
		String url = ServerUrls.apiUrl + "users/login";

		password = PackageUtil.md5Password(password);

		LoginModel model = RequestManager.requestModel(url,
				RequestParamUtil.loginParams(phone, password, areaCode),
				LoginModel.class, true);

		if (!isSuccess(model)) {
			task.result = getErrorMessage(model);
		} else {
			task.status = 1;
			task.result = model;
		}
	}

	public static void resetPassword(LoaderTask task) {

		if (task.params == null || task.params.size() < 3) {
			return;
		}

		String phone = String.valueOf(task.params.get("phone_number"));
		String password = String.valueOf(task.params.get("password"));
		String dentifyingCode = String.valueOf(task.params
				.get("dentifying_code"));
		String areaCode = String.valueOf(task.params.get("pzone"));
		String url = ServerUrls.apiUrl + "users/reset_password";

		password = PackageUtil.md5Password(password);

		BaseModel model = RequestManager.requestModel(url, RequestParamUtil
				.resetPasswordParams(phone, dentifyingCode, password, areaCode),
				BaseModel.class, true);

		if (!isSuccess(model)) {
			task.result = getErrorMessage(model);
		} else {
			task.status = 1;
			task.result = model;
		}
	}

	public static void modifyUsername(LoaderTask task) {

		if (task.params == null || task.params.size() < 1) {
			return;
		}

		String userName = String
				.valueOf(task.params.get("user_name"));
		String url = ServerUrls.apiUrl + "users/modify_username";

		BaseModel model = RequestManager.requestModel(url,
				RequestParamUtil.usernameParams(userName), BaseModel.class,
				true);

		if (!isSuccess(model)) {
			task.result = getErrorMessage(model);
		} else {
			// The nickname stored locally is updated only after the server accepts it; result
			// stays unset on success.
			UserInfoUtil.setNickname(userName);
			task.status = 1;
		}
	}

	public static void uploadAvatar(LoaderTask task) {

		// Params are not null-checked here, so a null map throws instead of leaving status at 0.
		String fileName = (String) task.params
				.get("header_picture_path");
		String url = ServerUrls.apiUrl + "users/upload";
		String raw = RequestManager.uploadFile(url, fileName);
		UploadUserAvatarModel model = GsonUtil.fromJson(raw,
				UploadUserAvatarModel.class);

		// A 200 response without a non-empty url leaves status at 0 and result null.
		if (!isSuccess(model)) {
			task.result = getErrorMessage(model);
		} else if (model.data != null && !TextUtils.isEmpty(model.data.url)) {
			task.status = 1;
			task.result = model.data.url;
		}
	}

	public static void loadUserDetail(LoaderTask task) {

		String url = ServerUrls.apiUrl + "users/user_detail";
		UserDetailModel model = RequestManager.requestModel(url,
				UserDetailModel.class, true);

		if (!isSuccess(model)) {
			task.result = getErrorMessage(model);
		} else if (model.data != null) {
			// 保存用户详细信息
			if (!TextUtils.isEmpty(model.data.avatar)) {
				// Each field is saved only when non-empty, so a blank value from the server never
				// overwrites what UserInfoUtil already holds.
				UserInfoUtil.setIcon(model.data.avatar);
			}

			if (!TextUtils.isEmpty(model.data.uid)) {
				UserInfoUtil.setUserId(model.data.uid);
			}

			if (!TextUtils.isEmpty(model.data.nickname)) {
				UserInfoUtil.setNickname(model.data.nickname);
			}

			if (!TextUtils.isEmpty(model.data.mobile)) {
				UserInfoUtil.setPhone(model.data.mobile);
			}

			task.status = 1;
			task.result = model.data;
		}
	}

	public static void loadVideoUrl(LoaderTask task) {

		// Any exception, including a missing video_url or a failed download, is logged and leaves
		// status at 0.
		try {
			String videoUrl = (String) task.params.get("video_url");
			String localUrl = RequestManager.downloadFile(videoUrl,
					FileSystemUtil.getCachePathForUrl(videoUrl));

			if (FileSystemUtil.fileExists(localUrl)) {
				task.status = 1;
				task.result = localUrl;
			}
		} catch (Exception e) {
			LogUtil.logException("LoaderProcessor", e);
		}
	}

	public static void checkOrder(LoaderTask task) {

		if (task.params == null || task.params.size() < 1) {
			return;
		}

		String orderNumber = String.valueOf(task.params
				.get("order_number"));
		String url = ServerUrls.apiUrl + "orders/chk_order";

		CheckOrderModel model = RequestManager.requestModel(url,
				RequestParamUtil.orderNumberParams(orderNumber),
				CheckOrderModel.class, true);

		if (!isSuccess(model)) {
			task.result = getErrorMessage(model);
		} else if (model.data != null) {
			task.status = 1;
			task.result = model.data;
		}
	}

	public static void loadWordDetail(LoaderTask task) {

		String wordId = String.valueOf(task.params.get("word_id"));
		String url = ServerUrls.apiUrl + "word/word_detail" + "?wordId="
				+ wordId;
		boolean needLoad = true;

		// The cache key combines user id and word id, so each user has separate cached entries for
		// the same word.
		String raw = CacheHelper.getCachedString(CacheKeys.wordDetailKey(
				UserInfoUtil.getUserId(), wordId));

		if (TextUtils.isEmpty(raw)) {
			// 没有缓存
			LogUtil.logMessage("LoaderProcessor", "没有单词缓存");
			raw = RequestManager.requestGet(url, true);
		} else {
			needLoad = false;
			// 有缓存
			LogUtil.logMessage("LoaderProcessor", "有单词缓存");
		}

		WordDetailModel model = GsonUtil.fromJson(raw, WordDetailModel.class);

		if (model != null && model.data != null) {
			// A response whose data has noFreeTime set is returned but never cached, so the next
			// request for that word goes to the server again.
			if (needLoad && !model.data.noFreeTime) {
				CacheHelper.putCachedString(CacheKeys.wordDetailKey(
						UserInfoUtil.getUserId(), wordId), raw, 3 * 60 * 60);
			}

			task.status = 1;
			task.result = model.data;
		}
	}

	public static void searchWordByKey(LoaderTask task) {

		String searchKey = String
				.valueOf(task.params.get("search_key"));
		String url = ServerUrls.apiUrl + "word/search_by_key"
				+ "?searchKey=" + UrlEncodeUtil.encode(searchKey);

		// Unlike the other loaders, status becomes 1 whenever any body arrives, even if it fails
		// to parse; the result is then null, not an error.
		String raw = RequestManager.requestGet(url, true);

		if (!TextUtils.isEmpty(raw)) {
			WordSearchModel model = GsonUtil.fromJson(raw,
					WordSearchModel.class);

			task.status = 1;
			task.result = model != null ? model.data : null;
		}
	}

	public static void searchWordByGesture(LoaderTask task) {

		// Each gesture value must be a numeric string; a non-numeric value makes Integer.valueOf
		// throw NumberFormatException out of this method.
		int figureNumCode = Integer.valueOf((String) task.params
				.get("word_figure_num"));
		int motionLocation = Integer.valueOf((String) task.params
				.get("word_motion_location"));
		int motionDirection = Integer.valueOf((String) task.params
				.get("word_motion_direction"));

		String url = ServerUrls.apiUrl + "word/search_by_gesture"
				+ "?figureNum=" + figureNumCode + "&motionLocation="
				+ motionLocation + "&motionDirection=" + motionDirection;

		String raw = RequestManager.requestGet(url, true);

		if (!TextUtils.isEmpty(raw)) {
			WordSearchModel model = GsonUtil.fromJson(raw,
					WordSearchModel.class);

			task.status = 1;
			task.result = model != null ? model.data : null;
		}
	}

	public static void loadRecommendWords(LoaderTask task) {

		String url = ServerUrls.apiUrl + "word/get_recommend_wods";
		boolean needLoad = true;
		String raw = CacheHelper.getCachedString(CacheKeys
				.recommendWordsKey(UserInfoUtil.getUserId()));

		if (TextUtils.isEmpty(raw)) {
			// 没有缓存
			LogUtil.logMessage("LoaderProcessor", "没有推荐单词缓存");
			raw = RequestManager.requestGet(url, true);
		} else {
			needLoad = false;
			// 有缓存
			LogUtil.logMessage("LoaderProcessor", "有推荐单词缓存");
		}

		WordRecommendModel model = GsonUtil.fromJson(raw,
				WordRecommendModel.class);

		// An empty list counts as failure here, so it is neither cached nor returned.
		if (model != null && model.data != null && model.data.size() != 0) {
			if (needLoad) {
				CacheHelper.putCachedString(
						CacheKeys.recommendWordsKey(UserInfoUtil.getUserId()),
						raw, 3 * 60 * 60);
			}

			task.status = 1;
			task.result = model.data;
		}
	}

	public static void loadHomeBanner(LoaderTask task) {

		String url = ServerUrls.apiUrl + "ad/get_home_banner";
		boolean needLoad = true;
		String raw = CacheHelper.getCachedString(CacheKeys
				.homeBannerKey(UserInfoUtil.getUserId()));

		if (TextUtils.isEmpty(raw)) {
			// 没有缓存
			LogUtil.logMessage("LoaderProcessor", "没有banner缓存");
			raw = RequestManager.requestGet(url, true);
		} else {
			needLoad = false;
			// 有缓存
			LogUtil.logMessage("LoaderProcessor", "有banner缓存");
		}

		// A banner response is cached as soon as data is non-null, without checking meta status.
		HomeBannerModel model = GsonUtil.fromJson(raw, HomeBannerModel.class);

		if (model != null && model.data != null) {
			if (needLoad) {
				CacheHelper.putCachedString(
						CacheKeys.homeBannerKey(UserInfoUtil.getUserId()),
						raw, 3 * 60 * 60);
			}

			task.status = 1;
			task.result = model.data;
		}
	}

	public static void loadWordCatalog(LoaderTask task) {

		String url = ServerUrls.apiUrl + "word/word_catalog";
		boolean needLoad = true;
		String raw = CacheHelper.getCachedString(CacheKeys
				.wordCatalogKey(UserInfoUtil.getUserId()));

		if (TextUtils.isEmpty(raw)) {
			// 没有缓存
			LogUtil.logMessage("LoaderProcessor", "没有单词目录缓存");
			raw = RequestManager.requestGet(url, true);
		} else {
			needLoad = false;
			// 有缓存
			LogUtil.logMessage("LoaderProcessor", "有单词目录缓存有效");
		}

		WordCatalogModel model = GsonUtil
				.fromJson(raw, WordCatalogModel.class);

		if (model != null && model.data != null) {
			if (needLoad) {
				CacheHelper.putCachedString(
						CacheKeys.wordCatalogKey(UserInfoUtil.getUserId()),
						raw, 3 * 60 * 60);
			}

			// 列表按首字母排序
			Collections.sort(model.data, new Comparator<WordCatalogModel.Word>() {

				@Override
				public int compare(WordCatalogModel.Word word1, WordCatalogModel.Word word2) {

					int ret = 0;

					// Chinese locale sorts by pinyin initial, any other by English initial, using
					// String.compareTo on the raw letters.
					if (CountryManager.getInstance().isChinese()) {
						if (!TextUtils.isEmpty(word1.firstLetterOfPinyin)
								&& !TextUtils
										.isEmpty(word2.firstLetterOfPinyin)) {
							ret = word1.firstLetterOfPinyin
									.compareTo(word2.firstLetterOfPinyin);
						} else {
							// Words without a letter go after the others.
							ret = Boolean.compare(TextUtils.isEmpty(word1.firstLetterOfPinyin),
									TextUtils.isEmpty(word2.firstLetterOfPinyin));
						}
					} else {
						if (!TextUtils.isEmpty(word1.firstLetterOfEN)
								&& !TextUtils.isEmpty(word2.firstLetterOfEN)) {
							ret = word1.firstLetterOfEN
									.compareTo(word2.firstLetterOfEN);
						} else {
							// Boolean.compare orders false before true, so a word with an empty
							// letter goes after one with a letter: empty vs "a" gives
							// compare(true, false) = 1. Two empty words compare as 0, leaving
							// their relative order as the stable sort keeps it.
							ret = Boolean.compare(TextUtils.isEmpty(word1.firstLetterOfEN),
									TextUtils.isEmpty(word2.firstLetterOfEN));
						}
					}

					return ret;
				}
			});

			task.status = 1;
			task.result = model.data;
		}
	}

	public static void hasBookPermission(LoaderTask task) {

		// Status is always set to 1, so the caller cannot tell a network failure from a denied
		// permission; both give result false.
		boolean perm = false;
		String url = ServerUrls.apiUrl + "activation/has_book_permission";
		String raw = RequestManager.requestGet(url, true);

		if (!TextUtils.isEmpty(raw)) {
			JSONObject orgJson = JsonParserUtil.parseObject(raw);
			JSONObject jdata = JsonParserUtil.getJsonObject(orgJson, "data");
			// A body of "data":{"state":1} gives true; any other state, or a missing data object,
			// gives false.
			int state = JsonParserUtil.getInt(jdata, "state");
			perm = state == 1;
		}

		task.status = 1;
		task.result = perm;
	}

	public static void activateBook(LoaderTask task) {

		BaseModel model = null;
		String code = String.valueOf(task.params.get("code"));
		String url = ServerUrls.apiUrl + "activation/book?code=" + code;
		String raw = RequestManager.requestGet(url, true);
		// On success result is left null; only status 1 marks the activation.
		model = GsonUtil.fromJson(raw, BaseModel.class);

		if (!isSuccess(model)) {
			task.result = getErrorMessage(model);
		} else {
			task.status = 1;
		}
	}

	public static void loadBookData(LoaderTask task) {

		String url = ServerUrls.apiUrl + "book/book_data";
		boolean needLoad = true;
		String raw = CacheHelper.getCachedString(CacheKeys
				.bookKey(UserInfoUtil.getUserId()));
		BookModel model = null;

		if (TextUtils.isEmpty(raw)) {
			raw = RequestManager.requestGet(url, true);
		} else {
			needLoad = false;
		}
		model = GsonUtil.fromJson(raw, BookModel.class);

		// Unlike the other cached loaders, this check also requires meta status 200, so a cached
		// body must still hold a successful status and at least one chapter group. As elsewhere,
		// the entry is written with a lifetime of 3 * 60 * 60 = 10800.
		if (isSuccess(model) && model != null && model.data != null
				&& model.data.chapterGroups != null
				&& model.data.chapterGroups.size() != 0) {
			if (needLoad) {
				CacheHelper.putCachedString(
						CacheKeys.bookKey(UserInfoUtil.getUserId()), raw,
						3 * 60 * 60);
			}

			task.status = 1;
			task.result = model.data;
		}
	}
}

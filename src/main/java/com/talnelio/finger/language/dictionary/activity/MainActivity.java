/*
 * Home screen with entry points to the other features, a picture banner and a list of recommended
 * words. onCreate registers the logout receiver, binds views, wires listeners and starts loaders
 * 17, 16 and 18. onLoadResult sends results by request code: 16 fills the word list, 18 fills the
 * banner, and 20 answers the book status check started from the book entry. In 16 and 18 a
 * placeholder text stands in until data arrives. A logout broadcast clears user info, opens the
 * guide screen and finishes; onDestroy unregisters that receiver.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.RecommendWordAdapter;
import com.talnelio.finger.language.dictionary.dialog.TextDialog;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.model.HomeBannerModel;
import com.talnelio.finger.language.dictionary.network.model.WordRecommendModel;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.utils.IntentUtil;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;
import com.talnelio.finger.language.dictionary.widget.SpaceItemDecoration;
import com.talnelio.finger.language.dictionary.widget.roundImageView.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseLoaderActivity {

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * exit hint.
     */
    private long lastBackPressTime;
    @Bind(R.id.btn_personal_center)
    ImageView personalCenterBtn;
    @Bind(R.id.btn_gesture_search)
    ImageView gestureSearchBtn;
    @Bind(R.id.btn_catalog)
    ImageView catalogBtn;
    @Bind(R.id.word_search_entry)
    View wordSearchEntry;
    @Bind(R.id.home_banner)
    Banner homeBanner;
    @Bind(R.id.home_banner_placeholder)
    TextView homeBannerPlaceholder;
    /**
     * Null until a banner load succeeds; the banner click handler uses it to map a page position
     * to its link.
     */
    public List<HomeBannerModel.Item> bannerItems;
    @Bind(R.id.iv_book_entry)
    RoundImageView bookEntry;
    @Bind(R.id.recommend_word_list)
    RecyclerView recyclerView;
    RecommendWordAdapter wordAdapter;
    @Bind(R.id.recommend_word_placeholder)
    TextView recommendWordPlaceholder;
    SpaceItemDecoration spaceDecoration;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerLogoutReceiver();
        ButterKnife.bind(this);
        initListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLogoutReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initListeners() {
        personalCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalCenterActivity.start(MainActivity.this);
            }
        });
        wordSearchEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordSearchActivity.start(MainActivity.this);
            }
        });
        gestureSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DictSearchActivity.start(MainActivity.this);
            }
        });
        catalogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordListActivity.start(MainActivity.this);
            }
        });
        // The banner asks createImageView for each page's view, a rounded image with a 10 dp
        // corner radius. It asks displayImage to load each entry of the URL list built in
        // showBanner.
        homeBanner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                loadImage(context, path, imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                RoundImageView imageView = new RoundImageView(context);
                imageView.setCornerRadius(DisplayUtils.dip2px(context, 10));
                return imageView;
            }

            public void loadImage(Context context, Object path, ImageView imageView) {
                // The path is cast to String, which holds because showBanner passes the banner a
                // List<String>.
                ImageLoader.getInstance().displayImage((String) path, imageView);
            }
        });
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are ignored when no items are loaded or the position is beyond the list;
                // with 3 items, position 3 returns early.
                if (bannerItems == null || bannerItems.size() == 0) {    // 活动图片为空
                    return;
                }
                if (bannerItems.size() <= position) {
                    return;
                }
                HomeBannerModel.Item item = bannerItems.get(position);
                IntentUtil.openUri(MainActivity.this, item.link);
            }
        });
        bookEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBookStatus();
            }
        });
        wordAdapter = new RecommendWordAdapter(this);

        // 20 dp spacing between themes; the item count is set later in showRecommendWords, once
        // data arrives.
        spaceDecoration = new SpaceItemDecoration(DisplayUtils.dip2px(this, 20));
        recyclerView.setAdapter(wordAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(spaceDecoration);
    }

    private void loadData() {
        loadUserDetail();
        loadRecommendWords();
        loadBanner();
    }


    private void loadUserDetail() {
        startLoader(17, null);
    }

    private void loadRecommendWords() {
        // The list stays hidden behind a loading placeholder until result 16 arrives.
        recommendWordPlaceholder.setVisibility(View.VISIBLE);
        recommendWordPlaceholder.setText(R.string.loading);
        recyclerView.setVisibility(View.GONE);
        startLoader(16, null);
    }

    private void loadBanner() {
        // The banner stays hidden behind a loading placeholder until result 18 arrives.
        homeBannerPlaceholder.setVisibility(View.VISIBLE);
        homeBannerPlaceholder.setText(R.string.loading);
        homeBanner.setVisibility(View.GONE);
        startLoader(18, null);
    }

    private void checkBookStatus() {
        // Checking the network before showing the dialog avoids a loading dialog when no request
        // will be made.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }
        showLoadingDialog("");
        startLoader(20, (HashMap) null);
    }

    private void showRecommendWords(LoaderTask task) {
        // On failure the placeholder stays visible with the no-data text and the list stays
        // hidden.
        if (task == null || task.result == null || task.status != 1) {
            recommendWordPlaceholder.setText(R.string.no_data);
            return;
        }
        List<WordRecommendModel.WordTheme> result = (List<WordRecommendModel.WordTheme>) task.result;
        if (result == null) {
            recommendWordPlaceholder.setText(R.string.no_data);
        } else {
            for (WordRecommendModel.WordTheme o : result) {
                if (o.words == null) {
                    continue;
                }
                // Each theme shows at most ten words. With 25 words, homeWords is the first 10 via
                // subList; with 7, it is the full list. Themes whose words are null are skipped
                // and keep their previous homeWords.
                o.homeWords = o.words.size() > 10 ? o.words.subList(0, 10) : o.words;
            }
            recommendWordPlaceholder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The decoration gets the theme count before the adapter receives the themes.
            spaceDecoration.setItemCount(result.size());
            wordAdapter.setThemes(result);
        }
    }

    private void showBanner(LoaderTask task) {
        // The placeholder hides whatever the outcome; on failure the banner also stays GONE, so
        // the area is empty.
        homeBannerPlaceholder.setVisibility(View.GONE);
        if (task == null || task.result == null || task.status != 1) {
            return;
        }
        bannerItems = (List<HomeBannerModel.Item>) task.result;
        List<String> urls = new ArrayList<>();
        // URLs are added in item order, so a clicked position indexes the matching entry in
        // bannerItems.
        for (HomeBannerModel.Item item : bannerItems) {
            urls.add(item.picUrl);
        }
        homeBanner.update(urls);
        homeBanner.startAutoPlay();
        homeBanner.setVisibility(View.VISIBLE);
    }

    private void handleBookStatus(LoaderTask task) {
        dismissLoadingDialog();
        // The catalog opens only when status is 1 and result is non-null and true; every other
        // case shows the activation dialog.
        boolean open = task != null && task.result != null && task.status == 1 ? (boolean) task.result : false;
        if (open) {
            BookCatalogActivity.start(this);
        } else {
            showActivationDialog();
        }
    }

    private void showActivationDialog() {
        // Declared final so both button listeners can dismiss it. The left button only closes it;
        // the right button closes it and opens book activation.
        final TextDialog dialog = new TextDialog(this);
        dialog.setSummary(R.string.book_activation_summary);
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                BookActivationActivity.start(MainActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    protected void onLoadResult(int requestCode, LoaderTask task) {
        switch (requestCode) {
            case 16:
                showRecommendWords(task);
                break;
            case 18:
                showBanner(task);
                break;
            case 20:
                handleBookStatus(task);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at 0 ms shows the hint, a press at
        // 1500 ms finishes, and a press at 2500 ms would instead show the hint again and reset the
        // time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast(R.string.exit_tip);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            this.finish();
        }
    }

    private void registerLogoutReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talnelio.finger.language.dictionary_logout");
        LocalBroadcastUtil.getInstance().registerReceiver(logoutReceiver, filter);
    }

    private void unregisterLogoutReceiver() {
        LocalBroadcastUtil.getInstance().unregisterReceiver(logoutReceiver);
    }

    // 用户退出登录，进入引导页
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again even though the filter registers only this one.
            if ("com.talnelio.finger.language.dictionary_logout".equals(action)) {
                // Stored user info is cleared before the guide screen opens and this activity
                // finishes.
                UserInfoUtil.clearUserInfo();
                GuideActivity.start(MainActivity.this);
                finish();
            }
        }
    };
}

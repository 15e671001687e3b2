/*
 * Shows the word catalogue as a list grouped by first letter, with a side index of digits and
 * letters that jumps to a group. onCreate binds the views, builds the list and the index, then
 * requests the catalogue through loader 19. handleCatalog turns the result into header rows and
 * word rows for the adapter. Tapping a word row opens WordStudyActivity; tapping an index entry
 * briefly shows that character in a tip and scrolls to the first matching header.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.WordCatalogAdapter;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.model.WordCatalogModel;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 单词列表页面
 */
public class WordListActivity extends BaseLoaderActivity {

    private static final int MSG_HIDE_TIP = 11;
    /**
     * One index entry is made per character. Each entry's text and tag is that character, and
     * scrollToGroup matches it against group keys ignoring case.
     */
    private static final String ALL_LETTER_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Bind(R.id.top_bar)
    TopBarWidget topBar;
    @Bind(R.id.slider_layout)
    LinearLayout sliderLayout;
    @Bind(R.id.word_list_view)
    ListView wordListView;
    @Bind(R.id.tip_view)
    TextView tipView;
    @Bind(R.id.tv_tips)
    TextView tvTips;

    private WordCatalogAdapter adapter;

    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WordListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);
        // Binding must come before initList, which uses the bound views, and the handler must
        // exist before showTip posts a message.
        ButterKnife.bind(this);
        initMessageHandler();
        initList();
        loadCatalog();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.catalog);
        adapter = new WordCatalogAdapter(this);
        wordListView.setAdapter(adapter);
        wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WordCatalogModel.Word word = (WordCatalogModel.Word) adapter.getItem(position);
                // Header rows inserted by handleCatalog are skipped, so only real words open the
                // study screen.
                if (word != null && !word.isGroup) {
                    WordStudyActivity.start(WordListActivity.this, word.wordId);
                }
            }
        });
        addSliderLetters();
    }

    /**
     * 添加索引列表
     */
    private void addSliderLetters() {
        int topBottomPadding = DisplayUtils.dip2px(this, 3.0F);
        final int textColor = Color.parseColor("#505c68");
        for (int i = 0; i < ALL_LETTER_STRING.length(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(0, topBottomPadding, 0, topBottomPadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(textColor);
            textView.setText(String.valueOf(ALL_LETTER_STRING.charAt(i)));
            textView.setTag(String.valueOf(ALL_LETTER_STRING.charAt(i)));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setOnClickListener(tabClickListener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sliderLayout.addView(textView, lp);
        }
    }

    /**
     * 加载数据
     */
    private void loadCatalog() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
        } else {
            showLoadingDialog("", true);
            // Loader id 19 is the case handled in onLoadResult. With no network, only a toast is
            // shown and the list stays empty.
            startLoader(19, null);
        }
    }

    /**
     * 处理数据返回结果
     *
     * @param task
     */
    private void handleCatalog(LoaderTask task) {
        dismissLoadingDialog();
        // A missing task or result shows the no-data tip and hides the list, the same as an empty
        // result below.
        if (task == null || task.result == null) {
            tvTips.setText(R.string.no_data);
            tvTips.setVisibility(View.VISIBLE);
            wordListView.setVisibility(View.INVISIBLE);
            return;
        }
        List<WordCatalogModel.Word> result = (List<WordCatalogModel.Word>) task.result;
        if (result.size() == 0) {
            tvTips.setText(R.string.no_data);
            tvTips.setVisibility(View.VISIBLE);
            wordListView.setVisibility(View.INVISIBLE);
            return;
        }
        // Starts as null, so the first word always gets a header of its own.
        String groupKey = null;
        List<WordCatalogModel.Word> wordList = new ArrayList<>();
        final boolean isChinese = CountryManager.getInstance().isChinese();
        for (WordCatalogModel.Word word : result) {
            // The grouping key is the pinyin initial in Chinese mode and the English initial
            // otherwise.
            String key = isChinese ? word.firstLetterOfPinyin : word.firstLetterOfEN;
            // A header is added whenever the key differs from the previous word's, so the result
            // must already be sorted by key. For example, keys A, A, B, A give the rows [A, w1,
            // w2, B, w3, A, w4].
            if (!key.equals(groupKey)) {
                groupKey = key;
                WordCatalogModel.Word group = new WordCatalogModel.Word();
                group.isGroup = true;
                group.groupKey = key;
                wordList.add(group);
            }
            wordList.add(word);
        }
        adapter.setWords(wordList);
        tvTips.setVisibility(View.GONE);
        wordListView.setVisibility(View.VISIBLE);
        // The index is made visible only once there is data to jump through.
        sliderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏提示信息
     */
    private void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    /**
     * 展示提示信息
     *
     * @param msg
     */
    private void showTip(String msg) {
        tipView.setText(msg);
        tipView.setVisibility(View.VISIBLE);
        // Removing the pending hide message restarts the timer, so repeated taps keep the tip up
        // until 1500 after the last tap.
        removeMessage(MSG_HIDE_TIP);
        sendDelayedEmptyMessage(MSG_HIDE_TIP, 1500);
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the single character set in addSliderLetters.
            String gourKey = (String) v.getTag();
            showTip(gourKey);
            scrollToGroup(gourKey);
        }
    };

    @Override
    public void onLoadResult(int code, LoaderTask task) {
        switch (code) {
            case 19:
                handleCatalog(task);
                break;
        }
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_HIDE_TIP:
                hideTip();
                break;
        }
    }

    /**
     * Does a linear search for the first header whose key matches ignoring case, and selects that
     * row. An empty key, an empty adapter, or a character with no group leaves the list where it
     * is.
     */
    public void scrollToGroup(final String groupKey) {
        if (TextUtils.isEmpty(groupKey) || (adapter.getCount() <= 0)) {
            return;
        }
        List<WordCatalogModel.Word> words = adapter.getWords();
        int position = -1;
        for (int i = 0; i < words.size(); i++) {
            WordCatalogModel.Word word = words.get(i);
            if (word.isGroup) {
                if (groupKey.equalsIgnoreCase(word.groupKey)) {
                    position = i;
                    break;
                }
            }
        }
        if (position >= 0) {
            wordListView.setSelection(position);
        }
    }
}

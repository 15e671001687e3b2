/*
 * Runs the word search screen. The user submits a key from the keyboard or taps a past key, and
 * the key is sent through loader 13. The screen then switches between a history panel, a result
 * list and a no-data view. onLoadFinished routes the loader's answer to handleSearchResult, which
 * records the key and shows the list only when the list is non-empty. History lives in the history
 * adapter's list, newest first and capped at 30 keys. It is mirrored to preferences as JSON under
 * "search_history". ButterKnife.bind has to run before initListeners, because every listener is
 * set on a bound view.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.SearchHistoryAdapter;
import com.talnelio.finger.language.dictionary.adapter.WordSearchAdapter;
import com.talnelio.finger.language.dictionary.holder.ItemList;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.model.WordSearchModel;
import com.talnelio.finger.language.dictionary.utils.GsonUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.PreferenceUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WordSearchActivity extends BaseLoaderActivity {

    @Bind(R.id.search_input)
    EditText searchInput;
    @Bind(R.id.btn_cancel)
    TextView cancelBtn;
    @Bind(R.id.btn_search_clear)
    ImageView searchClearBtn;

    @Bind(R.id.search_history_view)
    View searchHistoryView;
    @Bind(R.id.btn_history_clear)
    TextView historyClearBtn;
    @Bind(R.id.search_history_list)
    ListView searchHistoryList;

    @Bind(R.id.search_result_view)
    View searchResultView;
    @Bind(R.id.no_data_view)
    View searchNoDataView;
    @Bind(R.id.search_result_list)
    ListView searchResultList;

    /**
     * The list held by this adapter is the working copy of the history: saveHistory edits it and
     * persistHistory writes it out.
     */
    private SearchHistoryAdapter historyAdapter;
    private WordSearchAdapter resultAdapter;

    /**
     * 启动方法
     */
    public static void start(Context context) {
        // A null context is ignored, so no screen is opened.
        if (context != null) {
            Intent intent = new Intent(context, WordSearchActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search);
        // Binding has to come before initListeners and showInitialState, which both dereference
        // the bound fields.
        ButterKnife.bind(this);
        initListeners();
        showInitialState();
    }

    private void initListeners() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordSearchActivity.this.finish();
            }
        });
        searchClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the text watcher below, which brings the history panel
                // back.
                searchInput.setText("");
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Other actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = searchInput.getText().toString();
                    search(input);
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field switches back to history. Typing never searches, so earlier
                // results stay visible while the text is edited.
                if (TextUtils.isEmpty(s)) {
                    showHistory();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        historyClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        historyAdapter = new SearchHistoryAdapter(this);
        searchHistoryList.setAdapter(historyAdapter);
        searchHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped history key is searched again directly; it is not copied into the input
                // field.
                String item = (String) historyAdapter.getItem(position);
                search(item);
            }
        });

        resultAdapter = new WordSearchAdapter(this);
        searchResultList.setAdapter(resultAdapter);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WordSearchModel.wordItem item = (WordSearchModel.wordItem) resultAdapter.getItem(position);
                if (item != null) {
                    // Opens the study screen for the tapped word, identified by its wordId.
                    WordStudyActivity.start(WordSearchActivity.this, item.wordId);
                }
            }
        });
    }

    private void showInitialState() {
        showHistory();
    }

    private void search(String input) {
        // Empty input is dropped silently, with no dialog and no toast.
        if (!TextUtils.isEmpty(input)) {
            if (NetworkUtils.isNetworkAvailable()) {
                // The dialog opened here is closed in handleSearchResult.
                showLoadingDialog("", true);
                HashMap<String, Object> params = new HashMap<>();
                // The key travels in the loader params, so handleSearchResult can read it back
                // from res.params once the result arrives.
                params.put("search_key", input);
                // Id 13 is the value deliverLoadResult switches on to recognise a search result.
                startLoader(13, params);
            } else {
                ToastUtils.showToast(R.string.no_network_tip);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        // Every loader of this activity is expected to hand back a LoaderTask.
        deliverLoadResult(loader, (LoaderTask) result);
    }

    /**
     * 收到加载结果
     */
    @Override
    public void deliverLoadResult(Loader<LoaderTask> loader, LoaderTask res) {
        int type = loader.getId();
        // Loader ids other than 13 are ignored.
        switch (type) {
            case 13:
                handleSearchResult(res);
                break;
        }
    }

    private void handleSearchResult(LoaderTask res) {
        // The dialog is dismissed before any check, so it closes on success, on an empty result
        // and on failure alike.
        dismissLoadingDialog();
        // Only status 1 with a non-null result counts as success; anything else shows the
        // search-failure toast.
        if (res != null && res.result != null && res.status == 1) {
            List<WordSearchModel.wordItem> list = (List<WordSearchModel.wordItem>) res.result;
            // An empty list shows the no-data view and does not record the key in history.
            if (list != null && list.size() != 0) {
                //保存搜索历史记录
                String key = (String) res.params.get("search_key");
                saveHistory(key);
                //展示搜索结果
                showResults(list);
            } else {
                //没有结果
                showNoResult();
            }
        } else {
            ToastUtils.showToast(R.string.search_fail);
        }
    }

    private void showHistory() {
        searchHistoryView.setVisibility(View.VISIBLE);
        // History and results share the screen, so showing one always hides the other.
        searchResultView.setVisibility(View.GONE);
        refreshHistory();
    }

    private void showNoResult() {
        searchHistoryView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.GONE);
        searchNoDataView.setVisibility(View.VISIBLE);
    }

    private void showResults(List<WordSearchModel.wordItem> list) {
        searchHistoryView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.VISIBLE);
        searchNoDataView.setVisibility(View.GONE);
        // The new list goes to the adapter after the result container is made visible.
        resultAdapter.setWords(list);
    }

    private void refreshHistory() {
        List<String> data = loadHistory();
        // When nothing is stored, loadHistory returns null and that null is what the adapter
        // receives.
        historyAdapter.setHistory(data);
    }

    private void saveHistory(String key) {
        if (!TextUtils.isEmpty(key)) {
            List<String> history = historyAdapter.getHistory();
            if (history == null) {
                history = new ArrayList<>();
            }
            // A repeated key moves to the front instead of appearing twice. For example, with
            // history [b, a], searching "a" gives [a, b].
            if (history.contains(key)) {
                history.remove(key);
            }
            history.add(0, key);
            // At most one entry is dropped per call. A 30-key list that gains a new key loses its
            // oldest key and stays at 30.
            if (history.size() > 30) {
                history.remove(history.size() - 1);
            }
            historyAdapter.setHistory(history);
            // The adapter is updated first, and persistHistory then reads the list back from it.
            persistHistory();
        }
    }

    private List<String> loadHistory() {
        String json = PreferenceUtils.getInstance().getString("search_history");
        ItemList itemList = GsonUtil.fromJson(json, ItemList.class);
        // Null is returned whenever parsing yields no object, no list or an empty list.
        if (itemList != null && itemList.items != null && itemList.items.size() > 0) {
            return itemList.items;
        }
        return null;
    }

    private void persistHistory() {
        List<String> history = historyAdapter.getHistory();
        // An empty history is never written, so the stored value is only overwritten here when
        // there is at least one key.
        if (history != null && history.size() > 0) {
            ItemList list = new ItemList();
            list.items = history;
            String json = GsonUtil.toJson(list);
            if (!TextUtils.isEmpty(json)) {
                PreferenceUtils.getInstance().putString("search_history", json);
            }
        }
    }

    private void clearHistory() {
        // Overwrites the stored history, then reloads the adapter from preferences instead of
        // clearing its list directly.
        PreferenceUtils.getInstance().putString("search_history", "");
        refreshHistory();
    }
}

/*
 * Lets the user pick an option in each of three condition grids (location, hand type, motion),
 * sends the chosen keys as a word search through a loader, and lists the returned words; tapping a
 * word opens WordStudyActivity. onCreate binds the views, then initViews fills the grids from JSON
 * assets and wires the listeners. performSearch starts loader 14, whose result arrives at
 * onLoadFinished, passes through deliverLoadResult to handleLoadResult, and ends in
 * showSearchResults. Only one of the condition panel and the result panel is visible at a time,
 * and back steps from results to conditions before closing. A first-run guide overlay stays
 * visible until closed, a choice kept in preferences.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.SearchConditionAdapter;
import com.talnelio.finger.language.dictionary.adapter.SearchResultAdapter;
import com.talnelio.finger.language.dictionary.holder.SettingItem;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.model.WordSearchModel;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.JsonParserUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.PreferenceUtils;
import com.talnelio.finger.language.dictionary.utils.ResourceUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.widget.MyGridView;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class DictSearchActivity extends BaseLoaderActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;
    @Bind(R.id.search_condition_layout)
    View searchConditionLayout;
    @Bind(R.id.location_gridview)
    MyGridView locationGridView;
    @Bind(R.id.hand_type_gridview)
    MyGridView handTypeGridView;
    @Bind(R.id.sports_gridview)
    MyGridView sportsGridView;
    @Bind(R.id.btn_search)
    TextView searchBtn;

    @Bind(R.id.search_result_layout)
    View searchResultLayout;
    @Bind(R.id.search_condition_Location)
    ImageView searchConditionLocation;
    @Bind(R.id.search_condition_handtype)
    ImageView searchConditionHandtype;
    @Bind(R.id.search_condition_sports)
    ImageView searchConditionSports;
    @Bind(R.id.search_result_list)
    ListView searchResultList;
    /**
     * These two are not bound by ButterKnife because they live in the list footer, so they stay
     * null until initViews inflates that footer.
     */
    GifImageView resultIconView;
    TextView resultTipView;
    @Bind(R.id.dict_guide_view)
    View dictGuideView;
    @Bind(R.id.btn_guide_close)
    View guideCloseBtn;


    /**
     * The adapters hold the current selection of each grid; performSearch reads their keys and
     * showSearchResults reads their icon names.
     */
    SearchConditionAdapter locationAdapter;
    SearchConditionAdapter handTypeAdapter;
    SearchConditionAdapter sportsAdapter;
    SearchResultAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dict_search);
        // Binding must come before initViews, which dereferences the bound fields right away.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onBackClick() {
        // On the result panel, the top bar's back returns to the conditions; only the condition
        // panel closes the activity. onBackPressed below applies the same rule to the system back
        // key.
        if (searchResultLayout.getVisibility() == View.VISIBLE) {
            showConditionPanel();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (searchResultLayout.getVisibility() == View.VISIBLE) {
            showConditionPanel();
        } else {
            finish();
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // Hands every finished load to deliverLoadResult, which chooses the handler by loader id.
        deliverLoadResult(loader, (LoaderTask) o);
    }

    // type: 1 = location, 2 = hand type, 3 = sports
    private List<SettingItem> loadConditionItems(int type, boolean isInitDefault) {
        // A type other than 1, 2 or 3 leaves ja null, so the method returns null.
        JSONArray ja = null;
        switch (type) {
            case 1: {
                JSONObject jo = JsonParserUtil.parseObject(FileSystemUtil.readAssetAsString("location.json"));
                ja = JsonParserUtil.getJsonArray(jo, "locations");
            }
            break;
            case 2: {
                JSONObject jo = JsonParserUtil.parseObject(FileSystemUtil.readAssetAsString("hand_type.json"));
                ja = JsonParserUtil.getJsonArray(jo, "handtypes");
            }
            break;
            case 3: {
                JSONObject jo = JsonParserUtil.parseObject(FileSystemUtil.readAssetAsString("sports.json"));
                ja = JsonParserUtil.getJsonArray(jo, "sports");
            }
            break;
        }

        // A missing or empty array also yields null, and that null is what the adapter receives.
        if (ja != null && ja.length() > 0) {
            List<SettingItem> items = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = JsonParserUtil.getJsonObjectAt(ja, i);
                SettingItem item = new SettingItem();
                // The id becomes the search parameter in performSearch, and res is looked up as a
                // mipmap resource name for the result-panel icons.
                item.key = JsonParserUtil.getString(jo, "id");
                item.value = JsonParserUtil.getString(jo, "res");
                items.add(item);
            }

            // Every call in initViews passes true, so each grid starts with its first entry
            // selected and a search always has a value per condition while the asset has items.
            if (isInitDefault && items.size() > 0) {
                items.get(0).selected = true;
            }

            return items;
        }

        return null;
    }

    public static void start(Context context) {
        // A null context is ignored, so no activity is started.
        if (context != null) {
            Intent intent = new Intent(context, DictSearchActivity.class);
            context.startActivity(intent);
        }
    }

    private void handleLoadResult(LoaderTask lt) {
        // The loading dialog is dismissed first, so it closes on every path, including failure and
        // empty results.
        dismissLoadingDialog();

        // Only status 1 with a non-null result counts as success; anything else shows the failure
        // toast and leaves the condition panel in place.
        if (lt == null || lt.result == null || lt.status != 1) {
            ToastUtils.showToast(R.string.search_fail);
            return;
        }

        // Unchecked cast: the search loader is expected to return a List of wordItem.
        List<WordSearchModel.wordItem> items = (List<WordSearchModel.wordItem>) lt.result;
        // Empty results stop here with a toast, so from this path showSearchResults only gets
        // non-empty data.
        if (items == null || items.size() == 0) {
            ToastUtils.showToast(R.string.word_search_result_nodata);
            return;
        }

        showSearchResults(items);
    }

    private void showSearchResults(List<WordSearchModel.wordItem> data) {
        searchConditionLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);

        SettingItem locationItem = locationAdapter.getSelectedCondition();
        SettingItem handTypeItem = handTypeAdapter.getSelectedCondition();
        SettingItem sportsItem = sportsAdapter.getSelectedCondition();
        // Each selected item's res name is resolved to a mipmap id. A result of 0 or less hides
        // that icon instead of setting an image.
        int loc = ResourceUtils.getIdentifier(ResourceUtils.TYPE_MIPMAP, locationItem != null ? locationItem.value : null);
        searchConditionLocation.setVisibility(loc > 0 ? View.VISIBLE : View.GONE);
        if (loc > 0) {
            searchConditionLocation.setImageResource(loc);
        }
        int hand = ResourceUtils.getIdentifier(ResourceUtils.TYPE_MIPMAP, handTypeItem != null ? handTypeItem.value : null);
        searchConditionHandtype.setVisibility(hand > 0 ? View.VISIBLE : View.GONE);
        if (hand > 0) {
            searchConditionHandtype.setImageResource(hand);
        }
        int sport = ResourceUtils.getIdentifier(ResourceUtils.TYPE_MIPMAP, sportsItem != null ? sportsItem.value : null);
        searchConditionSports.setVisibility(sport > 0 ? View.VISIBLE : View.GONE);
        if (sport > 0) {
            searchConditionSports.setImageResource(sport);
        }

        // With data, the footer shows the no-more tip and hides the icon; with no data, it shows
        // the no-data tip and the icon. The tip text is parsed as HTML.
        String tip = getString(data != null && data.size() > 0 ? R.string.search_result_nomore : R.string.search_result_nodata);
        resultTipView.setText(Html.fromHtml(tip));
        resultIconView.setVisibility(data != null && data.size() > 0 ? View.GONE : View.VISIBLE);

        resultAdapter.setWords(data);
    }

    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.dict_search_title);

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        // Each grid gets its own adapter built from the matching asset (1, 2, 3), and a tap only
        // moves that grid's selection; searching waits for the search button.
        locationAdapter = new SearchConditionAdapter(this, loadConditionItems(1, true));
        locationGridView.setAdapter(locationAdapter);
        locationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                locationAdapter.setSelected(position);
            }
        });

        handTypeAdapter = new SearchConditionAdapter(this, loadConditionItems(2, true));
        handTypeGridView.setAdapter(handTypeAdapter);
        handTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handTypeAdapter.setSelected(position);
            }
        });

        sportsAdapter = new SearchConditionAdapter(this, loadConditionItems(3, true));
        sportsGridView.setAdapter(sportsAdapter);
        sportsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sportsAdapter.setSelected(position);
            }
        });

        // The footer is inflated without a parent and carries the tip and icon used by
        // showSearchResults; tapping the tip returns to the condition panel.
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_dict_search_result_footer, null);
        resultIconView = (GifImageView) footer.findViewById(R.id.search_result_icon);
        resultTipView = (TextView) footer.findViewById(R.id.search_result_tip);
        resultTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConditionPanel();
            }
        });
        resultAdapter = new SearchResultAdapter(this);
        searchResultList.setAdapter(resultAdapter);
        searchResultList.addFooterView(footer);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WordSearchModel.wordItem o = (WordSearchModel.wordItem) resultAdapter.getItem(position);
                // A null item is ignored, so such a tap opens nothing.
                if (o == null) {
                    return;
                }

                WordStudyActivity.start(DictSearchActivity.this, o.wordId);
            }
        });

        guideCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dictGuideView.setVisibility(View.GONE);
                // Closing stores false, so later launches start with the guide hidden; the read
                // below defaults to true, which shows it until the first close.
                PreferenceUtils.getInstance().putBoolean("show_dict_search_guide", false);
            }
        });
        boolean showGuide = PreferenceUtils.getInstance().getBoolean("show_dict_search_guide", true);
        dictGuideView.setVisibility(showGuide ? View.VISIBLE : View.GONE);
    }

    private void performSearch() {
        // Without a network, only a toast is shown: no dialog appears and no loader starts.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }

        SettingItem locationItem = locationAdapter.getSelectedCondition();
        SettingItem handTypeItem = handTypeAdapter.getSelectedCondition();
        SettingItem sportsItem = sportsAdapter.getSelectedCondition();

        // A grid with no selection sends a null value under its parameter name.
        String location = locationItem != null ? locationItem.key : null;
        String handType = handTypeItem != null ? handTypeItem.key : null;
        String sports = sportsItem != null ? sportsItem.key : null;

        // The dialog is opened before the loader starts and closed in handleLoadResult.
        showLoadingDialog("", true);
        HashMap<String, Object> params = new HashMap<>();
        // Hand type goes under word_figure_num, location under word_motion_location, and the
        // sports grid under word_motion_direction.
        params.put("word_figure_num", handType);
        params.put("word_motion_location", location);
        params.put("word_motion_direction", sports);
        // loader id 14: word search
        startLoader(14, params);
    }

    private void showConditionPanel() {
        searchConditionLayout.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void deliverLoadResult(Loader<LoaderTask> loader, LoaderTask loaderTask) {
        // Only loader 14 is handled; results for any other id are dropped.
        switch (loader.getId()) {
            case 14: handleLoadResult(loaderTask); break;
        }
    }
}

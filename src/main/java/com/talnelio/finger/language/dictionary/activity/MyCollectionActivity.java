/*
 * Lists the user's saved words and opens the study screen for the one that is tapped. The adapter
 * is built once in onCreate and refilled from CollectionStore in every onResume. The list is
 * therefore reloaded each time this screen returns to the front, for example after coming back
 * from the study screen.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseTopBarActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.CollectionAdapter;
import com.talnelio.finger.language.dictionary.data.CollectionStore;
import com.talnelio.finger.language.dictionary.network.model.WordCollectionModel;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class MyCollectionActivity extends BaseTopBarActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;

    @Bind(R.id.collection_list)
    ListView collectionList;

    CollectionAdapter adapter;

    /**
     * 进入页面
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyCollectionActivity.class);
            context.startActivity(intent);
        }
    }

    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.my_collection);

        adapter = new CollectionAdapter(this);
        collectionList.setAdapter(adapter);
        collectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the tapped position is cast to WordCollectionModel. Its
                // wordId is passed on, together with true, to WordStudyActivity.start.
                WordCollectionModel collection = (WordCollectionModel) adapter.getItem(position);
                WordStudyActivity.start(MyCollectionActivity.this, collection.wordId, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViews runs inside onCreate, which always comes before onResume, so adapter is
        // already set when this line runs.
        adapter.setCollections(CollectionStore.getWordCollections());
    }
}

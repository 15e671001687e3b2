/*
 * Loads a book's catalogue with loader 22 and shows it as one flat list of group headings and
 * chapters. onCreate binds the views, builds the adapter, then calls loadCatalog. The result
 * arrives in onLoadResult, which stores it in bookData and gives the flattened items to the
 * adapter. Tapping an item builds file-path patterns from bookData and opens BookChapterActivity
 * for that item's chapter.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.BookCatalogAdapter;
import com.talnelio.finger.language.dictionary.holder.ContentItem;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.model.BookModel;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.ArrayList;
import java.util.List;

public class BookCatalogActivity extends BaseLoaderActivity {
    @Bind(R.id.top_bar) TopBarWidget topBar;
    @Bind(R.id.book_catalog_list) RecyclerView recyclerView;

    private BookCatalogAdapter adapter;
    private BookModel.Data bookData;

    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, BookCatalogActivity.class));
        }
    }

    /**
     * A null task or result only dismisses the dialog, leaving bookData null and the list
     * unfilled. The title is set before the group check, so a book with no groups still shows its
     * name.
     */
    private void handleCatalogResult(LoaderTask task) {
        dismissLoadingDialog();
        if (task == null || task.result == null) {
            return;
        }
        bookData = (BookModel.Data) task.result;
        topBar.setTitle(bookData.bookName);
        if (bookData.chapterGroups == null || bookData.chapterGroups.size() == 0) {
            return;
        }
        // Example: group A with chapters a1 and a2, then group B with none, gives [A heading, a1,
        // a2, B heading]. A heading is added even when its group has no chapters.
        List<ContentItem> items = new ArrayList<>();
        for(BookModel.ChapterGroup group : bookData.chapterGroups) {
            // group name
            items.add(new ContentItem(group.name));
            // chapters
            if (group.chapters != null && group.chapters.size() > 0) {
                for (BookModel.Chapter chapter : group.chapters) {
                    items.add(new ContentItem(chapter));
                }
            }
        }
        adapter.setItems(items);
    }

    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        adapter = new BookCatalogAdapter(this);
        adapter.setItemClickListener(new BookCatalogAdapter.OnCatalogItemClickListener() {
            @Override
            public void onCatalogItemClick(ContentItem contentItem) {
                if (contentItem != null) {
                    // Each pattern is a prefix, a %s slot and a suffix; BookChapterActivity fills
                    // the slot with String.format. Answer pictures reuse the thumbnail suffix.
                    // Items reach the adapter only after bookData is assigned.
                    String videoFilePattern = bookData.videoPath + "%s" + bookData.videoSuffix;
                    String thumbnailPicFilePattern = bookData.thumbnailPath + "%s" + bookData.thumbnailSuffix;
                    String answerPicFilePattern = bookData.answerPicPath + "%s" + bookData.thumbnailSuffix;
                    BookChapterActivity.start(BookCatalogActivity.this,
                            videoFilePattern, thumbnailPicFilePattern, answerPicFilePattern, contentItem.chapter);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Without a network a toast is shown and no loader starts, so the list stays empty.
     */
    private void loadCatalog() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }
        showLoadingDialog("");
        startLoader(22, null);
    }

    @Override
    protected void onLoadResult(int loaderId, LoaderTask task) {
        switch (loaderId) {
            case 22:
                handleCatalogResult(task);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_catalog);
        ButterKnife.bind(this);
        initViews();
        loadCatalog();
    }
}

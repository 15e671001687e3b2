/*
 * List row that is either a section header carrying headerText or a chapter entry; isHeader, set
 * only by the title constructor, tells the two apart.
 */
package com.talnelio.finger.language.dictionary.holder;

import com.talnelio.finger.language.dictionary.network.model.BookModel;

public class ContentItem {

    public boolean isHeader;
    public String headerText;
    public BookModel.Chapter chapter;

    public ContentItem(BookModel.Chapter chapter) {
        this.chapter = chapter;
    }

    public ContentItem(String title) {
        this.headerText = title;
        this.isHeader = true;
    }
}

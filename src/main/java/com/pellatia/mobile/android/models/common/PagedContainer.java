package com.pellatia.mobile.android.models.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a paged answer: the total count of items, the page number and the page's items.
 */
public class PagedContainer<T> {

    @SerializedName("tc")
    private int totalCount;

    @SerializedName("pn")
    private int pageNumber;

    @SerializedName("i")
    private List<T> items;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}

/*
 * Holds the query for a service category lookup, with JSON keys categoryID, keyword, personaQuery,
 * soaQuery, sort and sortingType. The constructor fills defaults and callers set the rest through
 * setters. Every field carries @Expose, which Gson honours only when it is built to exclude fields
 * without that annotation.
 */
package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetServiceCategoryRequest {
    @SerializedName("categoryID")
    @Expose
    private String categoryID;
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("personaQuery")
    @Expose
    private int personaQuery;
    @SerializedName("soaQuery")
    @Expose
    private int soaQuery;
    @SerializedName("sort")
    @Expose
    private int sort;
    @SerializedName("sortingType")
    @Expose
    private int sortingType;

    /**
     * Sets keyword to an empty String instead of null. The three ints it sets to 0 already hold 0
     * by default. categoryID stays null and sort stays 0 until set.
     */
    public GetServiceCategoryRequest(){
        setKeyword("");
        setPersonaQuery(0);
        setSoaQuery(0);
        setSortingType(0);
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPersonaQuery() {
        return personaQuery;
    }

    public int getSoaQuery() {
        return soaQuery;
    }

    public int getSort() {
        return sort;
    }

    public int getSortingType() {
        return sortingType;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPersonaQuery(int personaQuery) {
        this.personaQuery = personaQuery;
    }

    public void setSoaQuery(int soaQuery) {
        this.soaQuery = soaQuery;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortingType(int sortingType) {
        this.sortingType = sortingType;
    }
}

/*
 * Wraps a list of articles that Gson fills from the article key, with a setter that can replace
 * the list or set it to null.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Items {
    @SerializedName("article")
    private List<Article> article;

    public final List<Article> getArticle() {
        return this.article;
    }

    public final void setArticle(List<Article> article) {
        this.article = article;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Items) {
                Items items = (Items)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.article, items.article)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<Article> list = this.article;
        // Replacing the list through setArticle changes this hash, and a null list hashes to 0.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Items(article=" + this.article + ")";
    }
}

/*
 * Serializable holder for one payment item: two price strings, titles, an article id string and
 * two ints, with plain getters and setters and a toString that prints every field. The fields are
 * package-private, so code in the same package can read them without the getters.
 */
package com.lorsanex.android_fr.bean;

import java.io.Serializable;

public class HealthPayBean implements Serializable {
    /**
     * costPrice and price are Strings, so nothing here parses, rounds or compares them; callers
     * must parse them before doing arithmetic.
     */
    String costPrice;
    String price;
    String titles;
    String articleUuids;
    int types;
    int priceId;

    public String getArticleUuids() {
        return articleUuids;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getPriceId() {
        return priceId;
    }

    public String getTitles() {
        return titles;
    }

    public int getTypes() {
        return types;
    }

    public void setArticleUuids(String articleUuids) {
        this.articleUuids = articleUuids;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are printed bare, so an unset price
        // prints as price='null' and an unset priceId prints as priceId=0.
        return "HealthPayBean{" +
                "costPrice='" + costPrice + '\'' +
                ", price='" + price + '\'' +
                ", titles='" + titles + '\'' +
                ", articleUuids='" + articleUuids + '\'' +
                ", types=" + types +
                ", priceId=" + priceId +
                '}';
    }
}

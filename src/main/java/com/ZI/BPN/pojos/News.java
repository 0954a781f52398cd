/*
 * A mutable news item made of a date, description, link and title, all plain strings. Unlike most
 * holders here it is not Serializable, so it cannot be stored through Java serialisation or passed
 * as a Serializable extra.
 */
package com.ZI.BPN.pojos;

public class News {

    private String date;
    private String description;
    private String link;
    private String title;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

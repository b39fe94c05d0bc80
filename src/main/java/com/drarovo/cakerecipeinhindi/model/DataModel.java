/*
 * Plain serializable holder for one recipe, filled through its setters and read by the recipe
 * screen; every field is a String, which lets the whole list be serialized into an Intent extra.
 */
package com.drarovo.cakerecipeinhindi.model;

import java.io.Serializable;

/* One row of table cake1; the list travels to DescriptionActivity in an Intent extra. */
public class DataModel implements Serializable {
    private String name;
    private String content;
    private String method;
    /**
     * A drawable resource name, turned into a resource id with getIdentifier on the recipe screen.
     */
    private String image;
    /**
     * Key passed to SQLiteHelper for the favourite mark, kept as text.
     */
    private String id;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

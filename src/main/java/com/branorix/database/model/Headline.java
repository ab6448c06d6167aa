/*
 * OrmLite row for the "headlines" table: a display order, one general title and six per-language
 * titles, and a dirty flag. After construction only the dirty flag can be changed through this
 * class.
 */
package com.branorix.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A group of lessons in the lesson list, with its title in several languages and its position.
 */
@DatabaseTable(tableName = "headlines")
public class Headline {

    /**
     * Set by the database on insert; it stays 0 on an object that has not been saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int order;
    @DatabaseField
    private String title;
    @DatabaseField
    private String titleEn;
    @DatabaseField
    private String titleDe;
    @DatabaseField
    private String titleEs;
    @DatabaseField
    private String titleFr;
    @DatabaseField
    private String titlePl;
    @DatabaseField
    private String titleIt;
    @DatabaseField
    private boolean dirty;

    /**
     * No-argument constructor for OrmLite to build objects from rows it reads.
     */
    public Headline() {
    }

    /**
     * A headline made with this constructor starts dirty; callers such as the demo data setup
     * clear the flag themselves.
     */
    public Headline(int order, String title, String titleEn, String titleDe, String titleEs,
                    String titleFr, String titlePl, String titleIt) {
        this.order = order;
        this.title = title;
        this.titleEn = titleEn;
        this.titleDe = titleDe;
        this.titleEs = titleEs;
        this.titleFr = titleFr;
        this.titlePl = titlePl;
        this.titleIt = titleIt;
        dirty = true;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleDe() {
        return titleDe;
    }

    public String getTitleEs() {
        return titleEs;
    }

    public String getTitleFr() {
        return titleFr;
    }

    public String getTitlePl() {
        return titlePl;
    }

    public String getTitleIt() {
        return titleIt;
    }
}

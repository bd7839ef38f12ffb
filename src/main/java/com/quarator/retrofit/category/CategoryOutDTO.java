/*
 * Flat category record: id and parentId link records into a tree, and name and nameLan2 hold the
 * two languages. Several fields are untyped Object.
 */
package com.quarator.retrofit.category;

public class CategoryOutDTO {
    public long firstCategoryId;
    public String fullIdPath;
    public Object isVisible;
    public String name;
    public String categoryCode;
    public int level;
    public long id;
    public int isLeaves;
    public long parentId;
    public int listSort;
    public String pictureUrl;
    public String nameLan2;
    public String fullNamePath;
    public Object isHighlight;
    public Object type;
    public Object thirdCode;
}

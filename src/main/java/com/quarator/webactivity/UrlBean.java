/*
 * Holds public string fields for a page: URL, title, description, picture, keyword, categories and
 * QR-code and poster image addresses.
 */
package com.quarator.webactivity;

public class UrlBean {

	
	public String description;
	public String pic;
	public String brandIds;
	public String keyword;
	public String title;
    //商品分类
    public String  navCategoryIds;
    public String  navCategoryNames;

    public String url;

    public String qrCodeUrl;
    public String posterPicUrl;
    public String mpId;


}

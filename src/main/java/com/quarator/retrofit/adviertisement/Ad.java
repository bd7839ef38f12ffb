/*
 * Plain data holder for one advertisement, with public string fields and two lists of URL strings,
 * and no logic or defaults.
 */
package com.quarator.retrofit.adviertisement;

import java.util.List;

public class Ad {
    public String endTime;
    public String startTime;
    public List<String> imageUrlList;
    public List<String> jumpUrllist;
    public String nameLan2 ;
    public String content;
    public String name;
    public String linkUrl;
    public String imageUrl;
    public String title;
    public String imageTitle;
}

package com.elrazo.supplychain;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.elrazo.supplychain";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hsh_online";
  public static final int VERSION_CODE = 119;
  public static final String VERSION_NAME = "1.1.9";
  public static final String ALI_LOG_TAG = "helian-wxapp";
  public static final String BASEURL = "https://mall.example";
  public static final String COMPANYID = "2913";
  public static final Integer OVERSEA = 0;
  public static final String SCHEME = "prodcf";
  public static final String H5URL = "https://mall.example";
  public static final String THIRDH5URL = "https://transfer.example";
  public static final String THIRDH5URLADMIN = "http://admin.example";
  public static final String NEW_BASEURL = "https://admin.example";

  public static final boolean IS_ONLINE = true;

  public static final boolean IS_SHOW_COMMENT = true;


  public static final String NEW_BASEURL_DEV = "https://admin.example";

  public static final boolean IS_SHOW_ADD_CAR = true;

  public static final boolean IS_LOGN_SHOW_PRICE = false;

  public static final String partnerUrl = "https://www.portal.example";
}

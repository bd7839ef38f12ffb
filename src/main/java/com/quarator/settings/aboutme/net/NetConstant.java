/*
 * Builds the share and about-me endpoint URLs by appending each API path to one shared base
 * address.
 */
package com.quarator.settings.aboutme.net;

/**
 * 关于
 */

public class NetConstant {

    private static final String BASE_URL = "http://p2p.shop.example/";

    public static final String SHARE = BASE_URL + "api/share.do";
    public static final String ABOUT_ME = BASE_URL + "api/aboutme.do";
}

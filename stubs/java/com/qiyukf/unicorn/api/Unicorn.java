// Stand-in for the Qiyu (NetEase Unicorn) customer-service SDK, an outside service no registry serves.
// The stand-in never signs a user in to Qiyu, so logout has nothing to end.
package com.qiyukf.unicorn.api;

public class Unicorn {

    public static void logout() {
    }
}

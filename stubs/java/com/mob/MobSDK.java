// Stand-in for the MobSDK (Mob's ShareSDK core), an outside service no registry serves.
// Here init has nothing to set up: the ShareSDK stand-in answers on its own.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}

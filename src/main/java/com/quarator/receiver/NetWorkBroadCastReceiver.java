/*
 * Listens for connectivity-change broadcasts and classifies the current network through
 * NetworkUtils. It then rebroadcasts the result as action "com.saas.netstate" with an int extra
 * "net_type".
 */
package com.quarator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quarator.utils.NetworkUtils;

public class NetWorkBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // init runs with this context before the getNetworkType checks below, each of which
            // queries the type again.
            NetworkUtils.getInstance().init(context);
            Intent intentnet = new Intent();
            // Mapping: "WIFI" gives 0, "CMNET" or "CMWAP" gives 2, and "" gives 1. Any other type
            // string sends no broadcast at all.
            if (NetworkUtils.getInstance().getNetworkType().equals("CMNET")) {//无wifi有流量
                intentnet.setAction("com.saas.netstate");
                intentnet.putExtra("net_type", 2);
                context.sendBroadcast(intentnet);
            } else if (NetworkUtils.getInstance().getNetworkType().equals("WIFI")) {//有wifi
                intentnet.setAction("com.saas.netstate");
                intentnet.putExtra("net_type", 0);
                context.sendBroadcast(intentnet);
            } else if (NetworkUtils.getInstance().getNetworkType().equals("CMWAP")) {//无wifi有流量
                intentnet.setAction("com.saas.netstate");
                intentnet.putExtra("net_type", 2);
                context.sendBroadcast(intentnet);
            } else if (NetworkUtils.getInstance().getNetworkType().equals("")) {//无网络
                intentnet.setAction("com.saas.netstate");
                intentnet.putExtra("net_type", 1);
                context.sendBroadcast(intentnet);
            }
        }
    }
}

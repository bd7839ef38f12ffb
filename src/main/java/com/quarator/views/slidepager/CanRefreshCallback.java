/*
 * Single-method callback that passes one boolean refresh flag to its listener.
 */
package com.quarator.views.slidepager;

public interface CanRefreshCallback {
    void canRefresh(boolean refresh);
}

/*
 * Callback receiving the PoiItem tapped in an address list adapter.
 */
package com.quarator.addressmanage.choosemap;

import com.amap.api.services.core.PoiItem;

public interface NaSaClickLinstener {
    void clickResult(PoiItem item);
}

/*
 * Wraps a boolean data flag, exposed through isEnable, which defaults to false.
 */
package com.quarator.entity;

import com.quarator.base.BaseRequestBean;

/**请求是否开启开关(所有商户)
 */

public class CheckSwitcherBean extends BaseRequestBean{
    private boolean data;

    public boolean isEnable() {
        return data;
    }
}

/*
 * Request bean that carries one string in data, with a setter that returns this.
 */
package share.paypopupwindow;

import com.quarator.base.BaseRequestBean;

public class FriendPaymentCodeBean extends BaseRequestBean {
    private String data;

    public String getData() {
        return this.data;
    }

    public FriendPaymentCodeBean setData(String data) {
        this.data = data;
        return this;
    }
}

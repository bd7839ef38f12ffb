/*
 * Holds the order code, receiver name and address, payment-code image URL and page type shown by
 * the popup; each setter returns this for chaining.
 */
package share.paypopupwindow;

public class SharePayBean {
    public String orderCode;
    private String receivingName;
    private String receivingAddress;
    private String friendPaymentCode;
    /**
     * Defaults to 0; the popup opens the order-detail page from jumpOrderDetail only when this is
     * 1.
     */
    private int pageType = 0;

    public String getOrderCode() {
        return orderCode;
    }

    public SharePayBean setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public SharePayBean setReceivingName(String receivingName) {
        this.receivingName = receivingName;
        return this;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public SharePayBean setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
        return this;
    }

    public String getFriendPaymentCode() {
        return friendPaymentCode;
    }

    public SharePayBean setFriendPaymentCode(String friendPaymentCode) {
        this.friendPaymentCode = friendPaymentCode;
        return this;
    }

    public int getPageType() {
        return this.pageType;
    }

    public SharePayBean setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }
}

/*
 * Wrapper whose data field holds the SharePayBean parsed from the popup's params string.
 */
package share.paypopupwindow;

/**
 * @description 分享订单数据
 */
public class SharePayBeanData {

    private SharePayBean data;

    public SharePayBean getData() {
        return data;
    }

    public SharePayBeanData setData(SharePayBean data) {
        this.data = data;
        return this;
    }

}

/*
 * Response bean whose data carries a list of order option entries, plus a stackTrace string; its
 * getters and setters simply mirror the public fields.
 */
package com.quarator.pay.success;

import com.quarator.base.BaseRequestBean;

import java.util.List;

public class PaySucessedIsShareBean extends BaseRequestBean {

    public IsShareData data;
    public String stackTrace;

    public IsShareData getData() {
        return data;
    }

    public void setData(IsShareData data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so creating one outside the outer bean needs a reference to an outer
     * instance.
     */
    public class IsShareData {

        public List<OrderOptionalListBean> orderOptionalList;

        public List<OrderOptionalListBean> getOrderOptionalList() {
            return orderOptionalList;
        }

        public void setOrderOptionalList(List<OrderOptionalListBean> orderOptionalList) {
            this.orderOptionalList = orderOptionalList;
        }
    }

}

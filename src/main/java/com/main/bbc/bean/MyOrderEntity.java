/*
 * Holds order counts in DataEntity. The only constructor requires one, so there is no no-argument
 * way to create this object, and any count never set reads 0.
 */
package com.main.bbc.bean;

public class MyOrderEntity {
    public String message;
    public String code;
    public String trace;
    public Object errMsg;
    public DataEntity data;
    public  MyOrderEntity(DataEntity mdata){
        data = mdata;
    }
    public static  class DataEntity{
        public int unPay;//待付款
        public int unDelivery;//待发货
        public int unReceive;//待收货
        public int unEvaluate;//待评价
        public int unType;//商户类型
        public int isAfter;//是否有售后
    }
}

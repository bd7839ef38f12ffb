/*
 * Serializable record pairing an order status code and name with order and package codes.
 */
package com.quarator.check.orderlist;

import java.io.Serializable;

public class OrderTabBean implements Serializable{
   public int orderStatus;
   public String orderStatusName;
   public String packageCode;
   public String orderCode;
}

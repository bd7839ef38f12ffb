/*
 * Pairs a public int flag with the constant codes it may hold.
 */
package com.quarator.data;

public class EventbusMessage {
	public int flag;
	//优惠券
	public final static int GET_COUPON=7;
	//更新购物车数量
	public final static int GET_CART_COUNT=10;
	
	public final static int REFRESH_CART=12;
}

/*
 * Presenter contract with one request, fetching the message center summary.
 */
package com.quarator.message;

public interface MessageCenterPressenter {
    void getMsgSummary();
}

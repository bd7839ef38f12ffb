/*
 * Declares loading one page of the refund list by its page number.
 */
package com.quarator.RefoundList;

public interface RefoundListPressenter {
    void initRefoundList(int page);
}

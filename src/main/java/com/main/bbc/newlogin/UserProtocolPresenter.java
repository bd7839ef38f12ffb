/*
 * Contract for fetching one terms entry for a given entryType number.
 */
package com.main.bbc.newlogin;

public interface UserProtocolPresenter {
    void getUserProtocol(int entryType);
}

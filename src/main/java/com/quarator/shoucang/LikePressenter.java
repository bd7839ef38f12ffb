/*
 * Declares the favourites actions: selectlikeprodut, which takes an int index, and del, which
 * takes a string id.
 */
package com.quarator.shoucang;

public interface LikePressenter {
    void selectlikeprodut(int index);
    void del(String id);
}

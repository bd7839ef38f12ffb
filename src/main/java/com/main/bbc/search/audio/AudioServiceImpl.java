package com.main.bbc.search.audio;

/**
 * Has no fields, and audioResult neither takes nor returns anything.
 */
public class AudioServiceImpl {

    public void audioResult() {
    }
}

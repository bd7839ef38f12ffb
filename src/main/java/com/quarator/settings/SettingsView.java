/*
 * Callbacks the settings presenter uses to finish the screen and close its popup.
 */
package com.quarator.settings;

public interface SettingsView {
    void finishActivity();

    void closePopwindow();
}

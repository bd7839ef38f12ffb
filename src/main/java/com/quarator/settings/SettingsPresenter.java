/*
 * Declares the single settings action the presenter offers: exiting the account.
 */
package com.quarator.settings;

public interface SettingsPresenter {
    void exitAccount();
}

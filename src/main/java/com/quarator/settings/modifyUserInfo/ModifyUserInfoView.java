/*
 * Declares the view for the user-info screen, which has no methods of its own.
 */
package com.quarator.settings.modifyUserInfo;

public interface ModifyUserInfoView  {
}

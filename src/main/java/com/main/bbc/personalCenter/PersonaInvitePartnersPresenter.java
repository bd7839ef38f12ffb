/*
 * Fetches the mini-program and H5 invite code images; callers pass the full link.
 */
package com.main.bbc.personalCenter;

public interface PersonaInvitePartnersPresenter{
    void getSunCode(String partnerID);
    void getQRCode(String partnerID);
}

/*
 * Declares the store-certification operations: photo upload, two levels of store-type lookup, form
 * submission with an optional location, and loading saved certification data.
 */
package com.main.bbc.certification;

import com.amap.api.services.core.LatLonPoint;

public interface CertificationInfoPresenter {

    void uploadPhote(String photo_path);


    void getListStoreMult();

    void getQueryInfoByStore(String storeTypeLevel1ID);

    void submitCertification(int type, LatLonPoint region);

    void getUserCertificationInfo();
}

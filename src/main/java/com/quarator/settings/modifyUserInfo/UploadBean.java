/*
 * Holds an upload response whose data part gives the stored file's name, path and URL.
 */
package com.quarator.settings.modifyUserInfo;

import com.quarator.base.BaseRequestBean;

public class UploadBean extends BaseRequestBean {

    /**
     * data : {"fileName":"15078857998815.png","filePath":"...","url":"..."}
     */

    public Data data;

    /**
     * Declared as a non-static inner class, so building one directly in code needs an enclosing
     * UploadBean instance.
     */
    public class Data {
        /**
         * fileName : 15078857998815.png
         */

        public String fileName;
        public String filePath;
        public String url;

    }


}

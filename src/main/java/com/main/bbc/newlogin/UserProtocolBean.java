/*
 * Holds the server's reply to the terms request: a success flag, code and message from the base
 * bean, and one DataBean entry whose content and entryTypeStr drive the protocol screen. Many
 * fields are typed Object, so a caller must check their runtime type before casting.
 */
package com.main.bbc.newlogin;

import com.quarator.base.BaseRequestBean;

/**
 * Extends BaseRequestBean, which supplies the code and message fields that getCode and getMessage
 * read.
 */
public class UserProtocolBean  extends BaseRequestBean{

    /**
     * Typed Object, so reading it needs an instanceof check or a cast.
     */
    private Object ut;
    private Object total;
    /**
     * The presenter forwards the reply to the view only when this is non-null.
     */
    private DataBean data;
    /**
     * The presenter decides by data being non-null, not by this flag.
     */
    private boolean success;



    /**
     * Returns the inherited code field; this class declares none of its own.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the inherited message as Object; this class declares no setter for it.
     */
    public Object getMessage() {
        return message;
    }


    public Object getUt() {
        return ut;
    }

    public void setUt(Object ut) {
        this.ut = ut;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One terms entry. The protocol screen reads only content and entryTypeStr; the other fields
     * simply travel with it.
     */
    public static class DataBean {

        /**
         * A primitive long, so it holds 0 if never set.
         */
        private long id;
        private Object createUserid;
        private Object createTime;
        private Object updateUserid;
        private Object updateTime;
        private Object createUsername;
        private Object updateUsername;
        private Object companyId;
        private Object isDeleted;
        private String title;
        /**
         * An HTML page or fragment. The activity wraps it in a page unless it already contains an
         * <html> or <body> tag, and it calls contains on this value directly, so the value must be
         * non-null.
         */
        private String content;
        private Object note;
        /**
         * Primitive ints default to 0 when not set, so 0 cannot be told apart from an unset value.
         */
        private int status;
        private int isAvailable;
        /**
         * Held as a String here, while the request sends entryType as an int, so the two must be
         * compared as text; for example, request 2 matches "2".
         */
        private String entryType;
        /**
         * The display name used as the screen title; an empty value falls back to a string
         * resource.
         */
        private String entryTypeStr;
        private Object versionNo;
        private Object createUserIp;
        private Object createUserMac;
        private Object updateUserIp;
        private Object updateUserMac;
        private Object clientVersionno;
        private String entryCode;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Object getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(Object createUserid) {
            this.createUserid = createUserid;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateUserid() {
            return updateUserid;
        }

        public void setUpdateUserid(Object updateUserid) {
            this.updateUserid = updateUserid;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(Object createUsername) {
            this.createUsername = createUsername;
        }

        public Object getUpdateUsername() {
            return updateUsername;
        }

        public void setUpdateUsername(Object updateUsername) {
            this.updateUsername = updateUsername;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public Object getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Object isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsAvailable() {
            return isAvailable;
        }

        public void setIsAvailable(int isAvailable) {
            this.isAvailable = isAvailable;
        }

        public String getEntryType() {
            return entryType;
        }

        public void setEntryType(String entryType) {
            this.entryType = entryType;
        }

        public String getEntryTypeStr() {
            return entryTypeStr;
        }

        public void setEntryTypeStr(String entryTypeStr) {
            this.entryTypeStr = entryTypeStr;
        }

        public Object getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(Object versionNo) {
            this.versionNo = versionNo;
        }

        public Object getCreateUserIp() {
            return createUserIp;
        }

        public void setCreateUserIp(Object createUserIp) {
            this.createUserIp = createUserIp;
        }

        public Object getCreateUserMac() {
            return createUserMac;
        }

        public void setCreateUserMac(Object createUserMac) {
            this.createUserMac = createUserMac;
        }

        public Object getUpdateUserIp() {
            return updateUserIp;
        }

        public void setUpdateUserIp(Object updateUserIp) {
            this.updateUserIp = updateUserIp;
        }

        public Object getUpdateUserMac() {
            return updateUserMac;
        }

        public void setUpdateUserMac(Object updateUserMac) {
            this.updateUserMac = updateUserMac;
        }

        public Object getClientVersionno() {
            return clientVersionno;
        }

        public void setClientVersionno(Object clientVersionno) {
            this.clientVersionno = clientVersionno;
        }

        public String getEntryCode() {
            return entryCode;
        }

        public void setEntryCode(String entryCode) {
            this.entryCode = entryCode;
        }
    }
}

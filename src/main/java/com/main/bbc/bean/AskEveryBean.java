/*
 * Holds a nested list response in three levels. The top object carries code, status, success,
 * message, desc and trace next to a DataBean. DataBean holds a total and a list of ListObjBeanX
 * entries, and each ListObjBeanX holds its own list of ListObjBean children, whose list is
 * untyped. Every member is a plain field with a getter and setter that store and return values as
 * given, with no checks, so a field never set keeps its Java default: null for objects, 0 for
 * numbers, false for booleans. Code reading an instance walks getData(), then getListObj() at each
 * level, and must handle null at every step.
 */
package com.main.bbc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer result reports its outcome in three separate fields, code, status and success, each
 * set on its own. Nothing here ties them together, so they can disagree, for example success false
 * while status is 0 and code is null.
 */
public class AskEveryBean {
    private String code;
    /**
     * trace is kept only as a String and is never read by any other member here.
     */
    private String trace;
    private DataBean data;
    /**
     * message and desc are typed Object, so a caller must test the runtime type before treating
     * either as text; any value stored, or null, comes back unchanged.
     */
    private Object message;
    private Object desc;
    /**
     * status is a primitive int, so an absent value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int status;
    /**
     * success is a primitive boolean that defaults to false, so an instance whose success was
     * never set reads as a failure.
     */
    private boolean success;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored DataBean itself, or null if none was set; check for null before reading
     * total or the list.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the stored Object as is; calling toString on a null result throws
     * NullPointerException, so test for null first.
     */
    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * total is stored independently of listObj and nothing here computes it from the list, so the
     * two can differ, for example total 25 alongside a list of 10 entries.
     */
    public static class DataBean{
        private int total;
        private List<ListObjBeanX> listObj;
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing entries
         * through it changes this DataBean. It is null if never set, and callers need to handle
         * both null and empty.
         */
        public List<ListObjBeanX> getListObj() {
            return listObj;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * also show up here.
         */
        public void setListObj(List<ListObjBeanX> listObj) {
            this.listObj = listObj;
        }

        /**
         * A first-level entry. It has the same field names as ListObjBean, but three types differ:
         * parentId is Object here and long there, channelCode is String here and Object there, and
         * listObj here holds typed ListObjBean children while ListObjBean's is List<?>. Unlike
         * ListObjBean it does not implement Serializable, so writing it with Java serialization
         * throws NotSerializableException even though its children can be written.
         */
        public static class ListObjBeanX{

            /**
             * id is a primitive long, so an entry whose id was never set reads as 0 rather than
             * null.
             */
            private long id;
            private String content;
            private String userName;
            private String userTelephone;
            /**
             * isAonymity and isAnonymity, declared further down, are two distinct int fields with
             * their own getters and setters. Writing one leaves the other unchanged, so a reader
             * must use the same spelling that was written.
             */
            private int isAonymity;
            /**
             * Most of the remaining fields are typed Object, so their getters return whatever was
             * stored, or null, and callers must check the type and cast before use.
             */
            private Object sortValue;
            private Object status;
            private Object updateUserid;
            private Object createUserip;
            private Object versionNo;
            private Object userId;
            private Object createTimeDb;
            private Object merchantProductConsultHeaderId;
            private Object updateUsername;
            /**
             * createTime is a primitive long while updateTime and createTimeDb are Object, so of
             * the three only createTime reads as 0 when absent and needs no cast to do arithmetic.
             */
            private long createTime;
            private Object clientVersionno;
            private Object updateUsermac;
            private Object serverIp;
            private Object updateUserip;
            private Object isSensitiveword;
            /**
             * parentId is Object at this level and may be null, whereas ListObjBean stores
             * parentId as a long that defaults to 0. Code that copies a value between the two
             * levels must convert it and pick what a null becomes.
             */
            private Object parentId;
            private Object updateTimeDb;
            private Object isDeleted;
            private int isAnonymity;
            /**
             * channelCode is String here but Object in ListObjBean, so a value read from a child
             * needs a type check before it is used as a String at this level.
             */
            private String channelCode;
            private Object companyId;
            /**
             * The children of this entry. This is the deepest typed list, because each child's own
             * listObj is List<?>.
             */
            private List<ListObjBean> listObj;
            private Object createUserid;
            private Object isAvailable;
            private Object isAnswer;
            private Object updateTime;
            private Object createUsername;
            private Object createUsermac;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public Object getMerchantProductConsultHeaderId() {
                return merchantProductConsultHeaderId;
            }

            public void setMerchantProductConsultHeaderId(Object merchantProductConsultHeaderId) {
                this.merchantProductConsultHeaderId = merchantProductConsultHeaderId;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            /**
             * Reads only the isAonymity field and never consults isAnonymity, so for an entry
             * where only isAnonymity was set this returns 0.
             */
            public int getIsAonymity() {
                return isAonymity;
            }

            public void setIsAonymity(int isAonymity) {
                this.isAonymity = isAonymity;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserTelephone() {
                return userTelephone;
            }

            public void setUserTelephone(String userTelephone) {
                this.userTelephone = userTelephone;
            }

            /**
             * Returns null for an entry with no parent value, whereas ListObjBean.getParentId
             * returns 0 in the same case.
             */
            public Object getParentId() {
                return parentId;
            }

            public void setParentId(Object parentId) {
                this.parentId = parentId;
            }

            public Object getIsAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(Object isAnswer) {
                this.isAnswer = isAnswer;
            }

            public Object getSortValue() {
                return sortValue;
            }

            public void setSortValue(Object sortValue) {
                this.sortValue = sortValue;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            /**
             * Returns isAnonymity alone. For example, setIsAonymity(1) followed by
             * getIsAnonymity() gives 0, because the two spellings are separate fields.
             */
            public int getIsAnonymity() {
                return isAnonymity;
            }

            public void setIsAnonymity(int isAnonymity) {
                this.isAnonymity = isAnonymity;
            }

            public Object getIsSensitiveword() {
                return isSensitiveword;
            }

            public void setIsSensitiveword(Object isSensitiveword) {
                this.isSensitiveword = isSensitiveword;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getIsAvailable() {
                return isAvailable;
            }

            public void setIsAvailable(Object isAvailable) {
                this.isAvailable = isAvailable;
            }

            public Object getIsDeleted() {
                return isDeleted;
            }

            public void setIsDeleted(Object isDeleted) {
                this.isDeleted = isDeleted;
            }

            public Object getVersionNo() {
                return versionNo;
            }

            public void setVersionNo(Object versionNo) {
                this.versionNo = versionNo;
            }

            public Object getCreateUserid() {
                return createUserid;
            }

            public void setCreateUserid(Object createUserid) {
                this.createUserid = createUserid;
            }

            public Object getCreateUsername() {
                return createUsername;
            }

            public void setCreateUsername(Object createUsername) {
                this.createUsername = createUsername;
            }

            public Object getCreateUserip() {
                return createUserip;
            }

            public void setCreateUserip(Object createUserip) {
                this.createUserip = createUserip;
            }

            public Object getCreateUsermac() {
                return createUsermac;
            }

            public void setCreateUsermac(Object createUsermac) {
                this.createUsermac = createUsermac;
            }

            public Object getCreateTimeDb() {
                return createTimeDb;
            }

            public void setCreateTimeDb(Object createTimeDb) {
                this.createTimeDb = createTimeDb;
            }

            public Object getServerIp() {
                return serverIp;
            }

            public void setServerIp(Object serverIp) {
                this.serverIp = serverIp;
            }

            public Object getUpdateUserid() {
                return updateUserid;
            }

            public void setUpdateUserid(Object updateUserid) {
                this.updateUserid = updateUserid;
            }

            public Object getUpdateUsername() {
                return updateUsername;
            }

            public void setUpdateUsername(Object updateUsername) {
                this.updateUsername = updateUsername;
            }

            public Object getUpdateUserip() {
                return updateUserip;
            }

            public void setUpdateUserip(Object updateUserip) {
                this.updateUserip = updateUserip;
            }

            public Object getUpdateUsermac() {
                return updateUsermac;
            }

            public void setUpdateUsermac(Object updateUsermac) {
                this.updateUsermac = updateUsermac;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getUpdateTimeDb() {
                return updateTimeDb;
            }

            public void setUpdateTimeDb(Object updateTimeDb) {
                this.updateTimeDb = updateTimeDb;
            }

            public Object getClientVersionno() {
                return clientVersionno;
            }

            public void setClientVersionno(Object clientVersionno) {
                this.clientVersionno = clientVersionno;
            }

            public Object getCompanyId() {
                return companyId;
            }

            public void setCompanyId(Object companyId) {
                this.companyId = companyId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            /**
             * Returns the stored child list itself, so changes made through it alter this entry;
             * it is null, not empty, when never set.
             */
            public List<ListObjBean> getListObj() {
                return listObj;
            }

            /**
             * Keeps the given reference without copying, so the caller and this entry share one
             * list.
             */
            public void setListObj(List<ListObjBean> listObj) {
                this.listObj = listObj;
            }

            /**
             * A child entry nested under a ListObjBeanX. It implements Serializable, but writing
             * it succeeds only if every non-null Object field and the listObj list hold
             * serializable values at runtime; otherwise NotSerializableException is thrown. With
             * no serialVersionUID declared, the JVM derives one from the class shape, so adding or
             * removing a member makes earlier serialized instances unreadable.
             */
            public static class ListObjBean implements Serializable{


                /**
                 * As in ListObjBeanX, id is a primitive long and reads 0 when never set.
                 */
                private long id;
                private String content;
                private String userName;
                private String userTelephone;
                /**
                 * isAonymity and isAnonymity are separate fields here as well; code that copies an
                 * entry between levels must carry both for either getter to return the same value
                 * afterwards.
                 */
                private int isAonymity;
                private Object sortValue;
                private Object status;
                private Object updateUserid;
                private Object createUserip;
                private Object versionNo;
                private Object userId;
                private Object createTimeDb;
                private Object merchantProductConsultHeaderId;
                private Object updateUsername;
                private long createTime;
                private Object clientVersionno;
                private Object updateUsermac;
                private Object serverIp;
                private Object updateUserip;
                private Object isSensitiveword;
                /**
                 * parentId is a primitive long at this level, so a child with no parent value
                 * reads as 0, and a missing value looks the same as an explicit 0.
                 */
                private long parentId;
                private Object updateTimeDb;
                private Object isDeleted;
                private int isAnonymity;
                /**
                 * channelCode is Object here, unlike the String field of the same name in
                 * ListObjBeanX.
                 */
                private Object channelCode;
                private Object companyId;
                /**
                 * listObj at this level has no element type, so its elements can only be read as
                 * Object, and only null can be added through a List<?> reference.
                 */
                private List<?> listObj;
                private Object createUserid;
                private Object isAvailable;
                private Object isAnswer;
                private Object updateTime;
                private Object createUsername;
                private Object createUsermac;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public Object getMerchantProductConsultHeaderId() {
                    return merchantProductConsultHeaderId;
                }

                public void setMerchantProductConsultHeaderId(Object merchantProductConsultHeaderId) {
                    this.merchantProductConsultHeaderId = merchantProductConsultHeaderId;
                }

                public Object getUserId() {
                    return userId;
                }

                public void setUserId(Object userId) {
                    this.userId = userId;
                }

                public int getIsAonymity() {
                    return isAonymity;
                }

                public void setIsAonymity(int isAonymity) {
                    this.isAonymity = isAonymity;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserTelephone() {
                    return userTelephone;
                }

                public void setUserTelephone(String userTelephone) {
                    this.userTelephone = userTelephone;
                }

                /**
                 * Returns 0 for a child whose parentId was never set, while
                 * ListObjBeanX.getParentId returns null in the same case.
                 */
                public long getParentId() {
                    return parentId;
                }

                public void setParentId(long parentId) {
                    this.parentId = parentId;
                }

                public Object getIsAnswer() {
                    return isAnswer;
                }

                public void setIsAnswer(Object isAnswer) {
                    this.isAnswer = isAnswer;
                }

                public Object getSortValue() {
                    return sortValue;
                }

                public void setSortValue(Object sortValue) {
                    this.sortValue = sortValue;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                /**
                 * Reads only isAnonymity; a value stored through setIsAonymity is not seen here.
                 */
                public int getIsAnonymity() {
                    return isAnonymity;
                }

                public void setIsAnonymity(int isAnonymity) {
                    this.isAnonymity = isAnonymity;
                }

                public Object getIsSensitiveword() {
                    return isSensitiveword;
                }

                public void setIsSensitiveword(Object isSensitiveword) {
                    this.isSensitiveword = isSensitiveword;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public Object getIsAvailable() {
                    return isAvailable;
                }

                public void setIsAvailable(Object isAvailable) {
                    this.isAvailable = isAvailable;
                }

                public Object getIsDeleted() {
                    return isDeleted;
                }

                public void setIsDeleted(Object isDeleted) {
                    this.isDeleted = isDeleted;
                }

                public Object getVersionNo() {
                    return versionNo;
                }

                public void setVersionNo(Object versionNo) {
                    this.versionNo = versionNo;
                }

                public Object getCreateUserid() {
                    return createUserid;
                }

                public void setCreateUserid(Object createUserid) {
                    this.createUserid = createUserid;
                }

                public Object getCreateUsername() {
                    return createUsername;
                }

                public void setCreateUsername(Object createUsername) {
                    this.createUsername = createUsername;
                }

                public Object getCreateUserip() {
                    return createUserip;
                }

                public void setCreateUserip(Object createUserip) {
                    this.createUserip = createUserip;
                }

                public Object getCreateUsermac() {
                    return createUsermac;
                }

                public void setCreateUsermac(Object createUsermac) {
                    this.createUsermac = createUsermac;
                }

                public Object getCreateTimeDb() {
                    return createTimeDb;
                }

                public void setCreateTimeDb(Object createTimeDb) {
                    this.createTimeDb = createTimeDb;
                }

                public Object getServerIp() {
                    return serverIp;
                }

                public void setServerIp(Object serverIp) {
                    this.serverIp = serverIp;
                }

                public Object getUpdateUserid() {
                    return updateUserid;
                }

                public void setUpdateUserid(Object updateUserid) {
                    this.updateUserid = updateUserid;
                }

                public Object getUpdateUsername() {
                    return updateUsername;
                }

                public void setUpdateUsername(Object updateUsername) {
                    this.updateUsername = updateUsername;
                }

                public Object getUpdateUserip() {
                    return updateUserip;
                }

                public void setUpdateUserip(Object updateUserip) {
                    this.updateUserip = updateUserip;
                }

                public Object getUpdateUsermac() {
                    return updateUsermac;
                }

                public void setUpdateUsermac(Object updateUsermac) {
                    this.updateUsermac = updateUsermac;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                public Object getUpdateTimeDb() {
                    return updateTimeDb;
                }

                public void setUpdateTimeDb(Object updateTimeDb) {
                    this.updateTimeDb = updateTimeDb;
                }

                public Object getClientVersionno() {
                    return clientVersionno;
                }

                public void setClientVersionno(Object clientVersionno) {
                    this.clientVersionno = clientVersionno;
                }

                public Object getCompanyId() {
                    return companyId;
                }

                public void setCompanyId(Object companyId) {
                    this.companyId = companyId;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * Returns Object, so a caller wanting text should test with instanceof String or
                 * convert with String.valueOf, which turns null into the four-letter text null.
                 */
                public Object getChannelCode() {
                    return channelCode;
                }

                public void setChannelCode(Object channelCode) {
                    this.channelCode = channelCode;
                }

                /**
                 * Returns the untyped list itself. Each element comes back as Object, and casting
                 * it is the caller's job, with a ClassCastException if the cast type is wrong.
                 */
                public List<?> getListObj() {
                    return listObj;
                }

                /**
                 * Accepts a list of any element type without copying it; when this bean is
                 * serialized, the list and every element in it must be serializable.
                 */
                public void setListObj(List<?> listObj) {
                    this.listObj = listObj;
                }
            }
        }
    }
}

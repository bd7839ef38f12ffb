/*
 * Models a result with a string code, success flag, integer status, loosely typed message and
 * desc, a trace string and one nested DataBean. DataBean keeps many loosely typed Object fields
 * next to two typed config objects, ConsultConfigVOBean and QaConfigVOBean, which share the same
 * four fields: publish and view flags, each paired with a message string. Every field is private
 * and reached only through plain getters and setters, so no method checks or converts values.
 * Reading starts at getData and moves to a config bean's isPublish, isView or message getters.
 */
package com.quarator.productdetail.productdetail.bean;

/**
 * @Describe 用户权限验证
 */
public class ValidateUserPermissions {

    private String code;
    /**
     * Primitive boolean defaults to false, so an unset value reads the same as an explicit false.
     */
    private boolean success;
    /**
     * Null until set, so getData can return null and must be checked before reaching the config
     * beans.
     */
    private DataBean data;
    /**
     * Typed as Object rather than String, like desc, so the value can be of any type and needs a
     * cast or toString before being shown as text.
     */
    private Object message;
    /**
     * Defaults to 0 when never set; status and success are separate fields with no rule tying them
     * together.
     */
    private int status;
    private Object desc;
    private String trace;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
     * Holds the nested payload; only consultConfigVO and qaConfigVO have concrete types, while the
     * other thirteen fields are Object and keep whatever value is set.
     */
    public static class DataBean {
        private Object allToCheck;
        private Object toAnswer;
        private Object toCheck;
        /**
         * Null until set; getConsultConfigVO returns this reference as is, so reading isPublish
         * through it needs a null check first.
         */
        private ConsultConfigVOBean consultConfigVO;
        /**
         * Same null rule as consultConfigVO; the two config fields are independent and one may be
         * set without the other.
         */
        private QaConfigVOBean qaConfigVO;
        private Object allUser;
        private Object sensitiveWords;
        private Object onlineUser;
        private Object highPraiseUsers;
        private Object operatorAnswer;
        private Object answerTimes;
        private Object scheduleTimeUserOfBuyMPNoReturn;
        private Object scheduleTimeUserOfBuyMP;
        private Object userOfBuyMP;
        private Object goodCommentUser;

        public Object getHighPraiseUsers() {
            return highPraiseUsers;
        }

        public void setHighPraiseUsers(Object highPraiseUsers) {
            this.highPraiseUsers = highPraiseUsers;
        }

        public Object getOnlineUser() {
            return onlineUser;
        }

        public void setOnlineUser(Object onlineUser) {
            this.onlineUser = onlineUser;
        }

        public Object getAllUser() {
            return allUser;
        }

        public void setAllUser(Object allUser) {
            this.allUser = allUser;
        }


        public Object getAllToCheck() {
            return allToCheck;
        }

        public void setAllToCheck(Object allToCheck) {
            this.allToCheck = allToCheck;
        }

        public Object getToAnswer() {
            return toAnswer;
        }

        public void setToAnswer(Object toAnswer) {
            this.toAnswer = toAnswer;
        }

        public Object getToCheck() {
            return toCheck;
        }

        public void setToCheck(Object toCheck) {
            this.toCheck = toCheck;
        }

        /**
         * Returns the stored reference itself, so changes made through it show in this DataBean.
         */
        public ConsultConfigVOBean getConsultConfigVO() {
            return consultConfigVO;
        }

        public void setConsultConfigVO(ConsultConfigVOBean consultConfigVO) {
            this.consultConfigVO = consultConfigVO;
        }

        public QaConfigVOBean getQaConfigVO() {
            return qaConfigVO;
        }

        public void setQaConfigVO(QaConfigVOBean qaConfigVO) {
            this.qaConfigVO = qaConfigVO;
        }

        public Object getSensitiveWords() {
            return sensitiveWords;
        }

        public void setSensitiveWords(Object sensitiveWords) {
            this.sensitiveWords = sensitiveWords;
        }

        public Object getGoodCommentUser() {
            return goodCommentUser;
        }

        public void setGoodCommentUser(Object goodCommentUser) {
            this.goodCommentUser = goodCommentUser;
        }

        public Object getOperatorAnswer() {
            return operatorAnswer;
        }

        public void setOperatorAnswer(Object operatorAnswer) {
            this.operatorAnswer = operatorAnswer;
        }

        public Object getAnswerTimes() {
            return answerTimes;
        }

        public void setAnswerTimes(Object answerTimes) {
            this.answerTimes = answerTimes;
        }

        public Object getScheduleTimeUserOfBuyMPNoReturn() {
            return scheduleTimeUserOfBuyMPNoReturn;
        }

        public void setScheduleTimeUserOfBuyMPNoReturn(Object scheduleTimeUserOfBuyMPNoReturn) {
            this.scheduleTimeUserOfBuyMPNoReturn = scheduleTimeUserOfBuyMPNoReturn;
        }

        public Object getScheduleTimeUserOfBuyMP() {
            return scheduleTimeUserOfBuyMP;
        }

        public void setScheduleTimeUserOfBuyMP(Object scheduleTimeUserOfBuyMP) {
            this.scheduleTimeUserOfBuyMP = scheduleTimeUserOfBuyMP;
        }

        public Object getUserOfBuyMP() {
            return userOfBuyMP;
        }

        public void setUserOfBuyMP(Object userOfBuyMP) {
            this.userOfBuyMP = userOfBuyMP;
        }

        /**
         * Two primitive flags with a message each; when unset, both flags read false and both
         * messages read null.
         */
        public static class ConsultConfigVOBean {
            /**
             * isPublish reads this flag; publishMsg is a separate field and is not cleared or set
             * when this flag changes.
             */
            private boolean publish;
            private boolean view;
            /**
             * viewMsg pairs with view by name only; nothing here requires it to be set when view
             * is false.
             */
            private String viewMsg;
            private String publishMsg;

            public boolean isPublish() {
                return publish;
            }

            public void setPublish(boolean publish) {
                this.publish = publish;
            }

            public boolean isView() {
                return view;
            }

            public void setView(boolean view) {
                this.view = view;
            }

            public String getPublishMsg() {
                return publishMsg;
            }

            public void setPublishMsg(String publishMsg) {
                this.publishMsg = publishMsg;
            }

            public String getViewMsg() {
                return viewMsg;
            }

            public void setViewMsg(String viewMsg) {
                this.viewMsg = viewMsg;
            }
        }

        /**
         * Same four fields and accessors as ConsultConfigVOBean, but a distinct type, so an
         * instance of one cannot be assigned where the other is expected.
         */
        public static class QaConfigVOBean {
            private boolean publish;
            private boolean view;
            private String viewMsg;
            private String publishMsg;

            public boolean isPublish() {
                return publish;
            }

            public void setPublish(boolean publish) {
                this.publish = publish;
            }

            public boolean isView() {
                return view;
            }

            public void setView(boolean view) {
                this.view = view;
            }

            public String getPublishMsg() {
                return publishMsg;
            }

            public void setPublishMsg(String publishMsg) {
                this.publishMsg = publishMsg;
            }

            public String getViewMsg() {
                return viewMsg;
            }

            public void setViewMsg(String viewMsg) {
                this.viewMsg = viewMsg;
            }
        }
    }
}

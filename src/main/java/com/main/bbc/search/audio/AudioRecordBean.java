/*
 * Holds the speech recognition reply that Gson fills from JSON: a top-level code and message, plus
 * a nested DataDTO with the recognised text list, an error message and number, and the sn and
 * corpusNo values. The fields have getters only, so the converter sets them, and each toString
 * prints every field for logging.
 */
package com.main.bbc.search.audio;

import java.util.List;

public class AudioRecordBean {

    private String code;
    private String message;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AudioRecordBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataDTO {
        private List<String> result;
        private String errMsg;
        private String sn;
        private String corpusNo;
        private Integer errNo;

        /**
         * Recognised candidates. This is null when the JSON lacks the field, and the caller treats
         * null the same as an empty list.
         */
        public List<String> getResult() {
            return result;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getSn() {
            return sn;
        }

        public String getCorpusNo() {
            return corpusNo;
        }

        public Integer getErrNo() {
            return errNo;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "result=" + result +
                    ", errMsg='" + errMsg + '\'' +
                    ", sn='" + sn + '\'' +
                    ", corpusNo='" + corpusNo + '\'' +
                    ", errNo=" + errNo +
                    '}';
        }
    }
}

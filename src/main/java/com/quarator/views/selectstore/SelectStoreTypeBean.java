package com.quarator.views.selectstore;

/**
 * 店铺类型选择弹窗的一项。
 */
public class SelectStoreTypeBean {
    private String selectName;
    private long id;
    private String code;
    private boolean selectCurrent;

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelectCurrent() {
        return selectCurrent;
    }

    public void setSelectCurrent(boolean selectCurrent) {
        this.selectCurrent = selectCurrent;
    }
}

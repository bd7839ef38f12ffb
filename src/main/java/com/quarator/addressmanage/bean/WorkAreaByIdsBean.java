/*
 * Serializable response holding a numeric code, a message and a list of strings.
 */
package com.quarator.addressmanage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通过ids获取有效工作区域的接口返回
 */
public class WorkAreaByIdsBean implements Serializable {
    public Integer code;
    public String msg;
    public List<String> result;
}

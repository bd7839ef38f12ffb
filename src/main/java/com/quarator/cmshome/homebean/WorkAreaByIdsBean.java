/*
 * Response whose result list GoodsPresentImpl joins with commas into workAreaIds.
 */
package com.quarator.cmshome.homebean;

import java.io.Serializable;
import java.util.List;

public class WorkAreaByIdsBean implements Serializable {
    public Integer code;

    public String msg;

    public List<String> result;
}

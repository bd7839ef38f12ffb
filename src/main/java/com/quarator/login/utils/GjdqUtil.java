package com.quarator.login.utils;

import com.quarator.login.view.GJDQAdapter;
import com.quarator.login.view.GJDQBean;
import com.quarator.utils.StringUtils;
import com.quarator.utils.ToastUtils;

/**
 * 按所选国家/地区校验手机号，不合格时提示
 */
public class GjdqUtil {

    public static boolean chechGjdqPhone(GJDQBean bean, String phone) {
        boolean ok;
        if (bean.getId() == GJDQAdapter.ZG) {
            ok = StringUtils.checkPhone(phone);
        } else if (bean.getId() == GJDQAdapter.ZGTW) {
            ok = phone != null && phone.trim().matches("^09\\d{8}$");
        } else {
            ok = phone != null && phone.trim().matches("^[5689]\\d{7}$");
        }
        if (!ok) {
            ToastUtils.showShort("请输入正确的手机号");
        }
        return ok;
    }
}

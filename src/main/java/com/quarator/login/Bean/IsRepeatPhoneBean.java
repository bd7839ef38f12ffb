package com.quarator.login.Bean;

/**
 * 验证码应答（code、message、flag），与 settings.accountSafe.modifyPhone2.IsRepeatPhoneBean 同一形状
 */
public class IsRepeatPhoneBean extends com.quarator.settings.accountSafe.modifyPhone2.IsRepeatPhoneBean {
}

package com.calbevik.common.model.loginwx;

import com.calbevik.common.net.ResultBase;

/**
 * 说明：登录接口返回结果
 */
public class LoginWXModel extends ResultBase<LoginWXData> {
}

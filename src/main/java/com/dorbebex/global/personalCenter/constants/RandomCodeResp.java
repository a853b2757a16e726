/*
 * HTTP response whose payload is the generated captcha image as raw bytes.
 */
package com.dorbebex.global.personalCenter.constants;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 接口返回生成随机码API返回值的封装
 */
public class RandomCodeResp extends BaseHttpResp {

    public byte[] captchaImage;

}

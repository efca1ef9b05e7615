package com.garlelor.mall.base;

import com.garlelor.mall.BuildConfig;

/**
 * 服务器地址：来自构建设置（Maven 属性 mall.server，经 BuildConfig.SERVER_URL），不写死地址
 */
public class ServerUrls {

    /** 商城服务器的根地址，不带结尾的 "/" */
    public static final String siteUrl = BuildConfig.SERVER_URL;
}

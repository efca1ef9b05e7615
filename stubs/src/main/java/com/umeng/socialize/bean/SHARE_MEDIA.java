// Stand-in for the UMeng share SDK's SHARE_MEDIA (not served by Maven): the platforms a share or sign-in goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}

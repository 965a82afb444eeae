// Stand-in for the share SDK's SHARE_MEDIA (com.umeng.socialize.bean): the platforms a share can
// go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}

// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA of the Umeng share SDK: the share platforms.
// The app names the type but no platform of it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}

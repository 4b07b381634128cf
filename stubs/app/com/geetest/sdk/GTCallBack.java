// Stand-in for the Geetest GT3 SDK's GTCallBack (vendor aar, not served): called when the captcha dialog is done.
package com.geetest.sdk;

public interface GTCallBack {
    void onCallBack();
}

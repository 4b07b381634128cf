// Stand-in for the Geetest GT3 SDK's GT3GeetestBindListener (vendor aar, not served): the callbacks the captcha flow makes.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public abstract class GT3GeetestBindListener {

    public abstract Map<String, String> gt3CaptchaApi1();

    public abstract void gt3FirstResult(JSONObject result);

    public abstract void gt3DialogReady();

    public abstract void gt3GetDialogResult(String result);

    public abstract void gt3GetDialogResult(boolean success, String result);

    public abstract Map<String, String> gt3SecondResult();

    public abstract void gt3DialogSuccessResult(String result);

    public abstract void gt3DialogOnError(String error);

    public abstract void gt3CloseDialog(int num);

    public abstract void gt3GeetestStatisticsJson(JSONObject result);

    public abstract boolean gt3SetIsCustom();
}

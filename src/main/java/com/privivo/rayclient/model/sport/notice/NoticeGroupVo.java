/*
 * Gson model for one notice, whose title and body are chosen by language when they are read. The
 * language is taken from LanguageManager once, in the constructor. getAnnounceTitle and
 * getAnnounceBody then pick between the "cn." and "en." variants and the plain title or body by
 * that stored flag.
 */
package com.privivo.rayclient.model.sport.notice;

import com.google.gson.annotations.SerializedName;
import com.privivo.rayclient.mservice.LanguageManager;

import java.io.Serializable;

public class NoticeGroupVo implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("comment")
    private String comment;
    /**
     * Gson treats these dotted names as literal keys, not as paths into nested objects.
     */
    @SerializedName("cn.title")
    private String titleCN;
    @SerializedName("en.title")
    private String titleEN;
    @SerializedName("cn.body")
    private String bodyCN;
    @SerializedName("en.body")
    private String bodyEN;

    /**
     * Set once in the constructor, which Gson calls as the no-arg constructor. Java
     * deserialization restores the stored value without running this constructor, so a later
     * language change never reaches objects that already exist.
     */
    private boolean isChinese;

    public NoticeGroupVo() {
        isChinese = LanguageManager.getInstance().isChinese();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    // Localized title, falling back to the plain title when the translation is missing
    public String getAnnounceTitle() {
        // Example: with isChinese true and titleCN null, the result is title. With isChinese false
        // and titleEN "Notice", the result is "Notice". An empty string is not null, so "" is
        // returned as it is.
        return (titleCN == null && isChinese) ? title :
                (titleEN == null && !isChinese) ? title :
                        isChinese ? titleCN : titleEN;
    }

    // Localized body, falling back to the plain body when the translation is missing
    public String getAnnounceBody() {
        // Same choice as the title. With isChinese false, bodyEN null and bodyCN set, the result
        // is still body, never the text in the other language.
        return (bodyCN == null && isChinese) ? body :
                (bodyEN == null && !isChinese) ? body :
                        isChinese ? bodyCN : bodyEN;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        return "NoticeGroupVo{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", orderId='" + orderId + '\'' +
                ", amount='" + amount + '\'' +
                ", comment='" + comment + '\'' +
                ", titleCN='" + titleCN + '\'' +
                ", titleEN='" + titleEN + '\'' +
                ", bodyCN='" + bodyCN + '\'' +
                ", bodyEN='" + bodyEN + '\'' +
                ", isChinese=" + isChinese +
                '}';
    }
}

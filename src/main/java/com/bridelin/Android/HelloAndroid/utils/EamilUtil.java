/*
 * Builds and sends one HtmlEmail per call. A failure is only logged, so the caller gets no sign of
 * whether the mail was sent.
 */
package com.bridelin.Android.HelloAndroid.utils;

import android.util.Log;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

/**
 * 发送验证码邮件。在调用线程上发送（调用方已放在子线程中）；
 * SMTP 服务器、端口和发件人取系统属性 mail.host、mail.port、mail.from。
 */
public class EamilUtil {

    public static void sendMail(String to, String content) {
        try {
            HtmlEmail mail = new HtmlEmail();
            mail.setHostName(System.getProperty("mail.host", "pop.exmail.qq.com"));
            // Integer.getInteger reads the system property and falls back to 25 when it is missing
            // or not a number.
            mail.setSmtpPort(Integer.getInteger("mail.port", 25));
            // Sets UTF-8 so that a non-ASCII subject and body are encoded correctly.
            mail.setCharset("UTF-8");
            mail.addTo(to);
            mail.setFrom(System.getProperty("mail.from", "noreply@localhost"));
            mail.setSubject("验证码");
            mail.setHtmlMsg(content);
            // send blocks until the SMTP exchange finishes, and Android does not allow network
            // access on the main thread.
            mail.send();
        } catch (EmailException e) {
            // Only EmailException is caught; its message goes to the info log, and the method
            // returns normally.
            Log.i("EamilUtil", "---------------->" + e.getMessage());
        }
    }
}

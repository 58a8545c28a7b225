/*
 * Sends an HTML mail with a logcat file attached as soon as the activity is created. onCreate sets
 * the layout and calls sendEmail, which does all of its work on a new thread.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelin.Android.HelloAndroid.R;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

public class MailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        sendEmail();
    }

    public void sendEmail() {
        // The SMTP exchange runs on a plain background thread because Android throws
        // NetworkOnMainThreadException for network I/O on the UI thread. Nothing reports back to
        // the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HtmlEmail mail = new HtmlEmail();
//设置发送邮件的SMTP服务器
                    mail.setHostName("pop.exmail.qq.com");
//开启SSL加密
                    mail.setTLS(true);
                    mail.setSSL(true);
//设置编码集
                    mail.setCharset("gbk");
//设置收件人
                    mail.addTo("*******");
//设置发件人 及发件人发邮件的帐号密码
                    mail.setFrom("*****");
                    mail.setAuthentication("*****", "****");
//设置邮件主题
                    mail.setSubject("日志");
//设置邮件内容
                    mail.setMsg("错误信息");
//设置附件
                    EmailAttachment emailAttachment = new EmailAttachment();
                    emailAttachment.setPath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/HCT/logcat.txt");
                    mail.attach(emailAttachment);
//发送
                    mail.send();
                } catch (EmailException e) {
                    e.printStackTrace();
                    Log.i("TAG", "---------------->" + e.getMessage());
                }
            }
        }).start();
    }

}

/*
 * Checks at start-up whether a newer build of the app is published, and offers to download and
 * install it. initData asks the presenter for the version list, and appVersionList keeps the first
 * entry's code, name and download address. initVariable then builds the progress dialog and runs
 * an AsyncTask that compares the stored code with the installed one. A newer code opens a confirm
 * dialog whose update button calls down, which saves the package to app storage and hands it to
 * installAPK. An empty list, a missing address, a request error, an up-to-date build, declining or
 * a failed download each go to the agreement screen through notNewVersionDlgShow.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.maning.updatelibrary.InstallUtils;
import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.base.BaseActivity;
import com.bridelin.Android.HelloAndroid.mvp.model.AppVersion;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.LoginModel;
import com.bridelin.Android.HelloAndroid.mvp.presenter.LoginPresenter;
import com.bridelin.Android.HelloAndroid.mvp.view.LoginView;
import com.bridelin.Android.HelloAndroid.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/*版本更新页*/
public class VersionUpgradeActivity extends BaseActivity<LoginPresenter> implements LoginView
{
    Handler m_mainHandler;
    /**
     * Horizontal progress dialog built in initVariable; the callbacks in down show it, set its max
     * and progress and cancel it, so down must not run before initVariable.
     */
    ProgressDialog m_progressDlg;

    /**
     * Newest published version code and name, filled from the first list entry in appVersionList
     * and compared against the installed code by the task.
     */
    long m_newVerCode;
    String m_newVerName;
    /**
     * File name of the downloaded package, joined to the download folder in down.
     */
    String m_appNameStr;

    /**
     * Download address of the newest version; null until appVersionList sets it, and a null value
     * sends the user straight to the agreement screen.
     */
    private String downloadUrl=null;
    /**
     * Cleared after the storage permission is denied, so a later permissionJudge call skips the
     * check and opens the agreement screen.
     */
    private boolean permission= true;

    private static final int PERMISSION_REQUEST_CODE = 100;    // 存储权限申请的请求码

    @Override
    protected LoginPresenter createPresenter()
    {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Starts the flow; this activity is the presenter's view, and appVersionList handles the
        // returned list while onErrorCode handles a failure.
        mPresenter.getAppVersionList(new HashMap<String, String>());//获取app版本信息
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_upgrade;
    }

    @Override
    protected void initPart() {
    }

    /**
     * Called only from appVersionList once a download address exists, so m_newVerCode is already
     * set when the task compares it.
     */
    private void initVariable()
    {
        this.m_mainHandler = new Handler();
        this.m_progressDlg = new ProgressDialog(this);
        this.m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.m_progressDlg.setIndeterminate(false);

        this.m_appNameStr = "app-release.apk";//apk名字

        new checkNewestVersionAsyncTask().execute();//判断是否有最新的版本
    }

    /**
     * Compares versions off the main thread; onPostExecute runs on the UI thread, so it may show
     * dialogs and start activities.
     */
    class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean>
    {

        @Override
        protected Boolean doInBackground(Void... params)
        {
            int versionCode = AppUtils.getVerCode(getApplicationContext());
            Boolean bRet = false;
            // The installed int code is widened to long for the comparison: installed 5 against
            // published 6 gives true and the update dialog, while 6 against 6 gives false and the
            // agreement screen.
            if (m_newVerCode > versionCode)
            {
                bRet = true;
            }

            return bRet;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {

            if(result)
            {
                doNewVersionUpdate();
            }
            else
            {
                notNewVersionDlgShow();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

    }

    /**
     * Builds a confirm dialog showing the current and new version name and code; the update button
     * starts the download and the other button leaves for the agreement screen.
     */
    private void doNewVersionUpdate()
    {
        int versionCode = AppUtils.getVerCode(getApplicationContext());
        String versionName = AppUtils.getVerName(getApplicationContext());
        StringBuffer sb = new StringBuffer();
        sb.append("当前版本：");
        sb.append(versionName);
        sb.append(" Code:");
        sb.append(versionCode);
        sb.append(" ,");
        sb.append("发现新版本：");
        sb.append(m_newVerName);
        sb.append(" Code:");
        sb.append(m_newVerCode);
        sb.append(" ,");
        sb.append("是否更新？");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("软件更新").setMessage(sb.toString())
                // 设置内容
                .setPositiveButton("更新",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Only the dialog text is set here; the dialog itself appears when
                                // the download's onStart fires.
                                m_progressDlg.setTitle("正在下载，如下载太慢，可在浏览器中输入如下地址下载最新安装包");
                                m_progressDlg.setMessage("https://www.pgyer.com/OIPT");
                                m_progressDlg.setCanceledOnTouchOutside(false);
                                // Uses the address saved by appVersionList, which is non-null on
                                // this path.
                                down(downloadUrl);
                            }
                        })
                .setNegativeButton("暂不更新",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                notNewVersionDlgShow();//以后再说的情况下进入到用户协议与隐私政策界面
                                finish();//跳转后结束当前更新界面
                            }
                        });
        // 创建并显示对话框
        builder.create().show();
    }

    /**
     * Common exit of the flow: opens the agreement screen and finishes this one, so Back does not
     * return to the update check.
     */
    private void notNewVersionDlgShow()
    {
        //进入用户协议与隐私政策页面
        Intent intent = new Intent();
        intent.setClass(this, XieYiYinSiActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void appVersionList(List<AppVersion> appVersions) {
        // Only the first entry is read, and it is taken as the newest version.
        if(appVersions!=null && !appVersions.isEmpty()){

            AppVersion version;
            version = appVersions.get(0);

            // The code arrives as text and must parse as a decimal long, e.g. "12" gives 12.
            m_newVerCode=Long.parseLong(version.getVersionCode());
            m_newVerName=version.getVersionName();

            downloadUrl=version.getAppDownloadUrl();
            // Only a present download address continues to the version comparison; a null list, an
            // empty list or a null address fall through to the line below.
            if(downloadUrl !=null){
                initVariable();
                return;
            }
        }
        notNewVersionDlgShow();//没有可下载的版本时直接进入用户协议与隐私政策界面
    }

    @Override
    public void onErrorCode(int code, String msg) {
        super.onErrorCode(code, msg);
        notNewVersionDlgShow();//获取版本信息失败时同样进入用户协议与隐私政策界面
    }

    /**
     * Gates the version request on storage permission: granted fetches at once, missing asks the
     * system and continues in onRequestPermissionsResult, and a flag cleared by an earlier denial
     * goes to the agreement screen.
     */
    public void permissionJudge(){
        if(permission){

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // 没有获取 WRITE_EXTERNAL_STORAGE 权限，去申请 WRITE_EXTERNAL_STORAGE 权限，会弹出权限对话框
                ActivityCompat.requestPermissions(

                        this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        PERMISSION_REQUEST_CODE);
            }else{
                //有权限
                mPresenter.getAppVersionList(new HashMap<String, String>());//获取app版本信息
            }
        }else{
            Intent intent = new Intent();
            intent.setClass(this, XieYiYinSiActivity.class);
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults )
    {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        // 这里通过对权限申请的请求码进行判断
        if (requestCode == PERMISSION_REQUEST_CODE )
        {

            // 如果有权限，获取版本信息，否则记录未授权并提示
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                mPresenter.getAppVersionList(new HashMap<String, String>());//获取app版本信息
            }else{
                // A denial leaves the user on this screen with a toast; only the cleared flag
                // changes what the next permissionJudge call does.
                permission=false;
                Toast.makeText(getApplicationContext(),"软件更新时请开启存储权限",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Downloads apkUrl through InstallUtils; progress, completion and failure arrive through the
     * callback object below.
     */
    private void down(String apkUrl) {
        InstallUtils.with(this)
                //设置apk下载地址
                .setApkUrl(apkUrl)
                //设置apk存储路径
                .setApkPath(getApplicationContext().getExternalFilesDir(null) + "/download/" +m_appNameStr)
                //下载回调
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        Log.i(TAG,"开始下载");//下载开始
                        // First point at which the dialog becomes visible.
                        m_progressDlg.show();
                    }

                    @Override
                    public void onComplete(String path) {
                        Log.i(TAG,"下载完成");//下载完成
                        m_progressDlg.cancel();
                        //拿到下载完成的path，进行代码的自动安装
                        installAPK(VersionUpgradeActivity.this,new File(path));
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        //下载中、
                        Log.i(TAG,"下载中总计："+total+"当前下载："+current);

                        // Byte counts are turned into int by parsing their decimal text; e.g.
                        // total 3145728 and current 1048576 show the bar one third full.
                        m_progressDlg.setMax(Integer.parseInt(""+total));//最大
                        m_progressDlg.setProgress(Integer.parseInt(""+current));//当前进度

                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("下载失败:"+e.getMessage());
                        Log.i(TAG,"下载失败"+e.getMessage());//下载失败
                        m_progressDlg.cancel();
                        // After a failed download the flow continues to the agreement screen, as
                        // if the user had declined.
                        notNewVersionDlgShow();
                    }

                    // Cancellation is only logged; the progress dialog is left as it is.
                    @Override
                    public void cancle() {
                        Log.i(TAG,"下载取消");
                    }
                })
                //开始下载
                .startDownload();
    }

    /**
     * Opens the system installer for file; a missing file returns without any message.
     */
    public void installAPK(Context context, File file) {
        try {
            if (!file.exists()) return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start from the given context, and the read grant lets
            // the installer open the content URI built below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String packageName = context.getApplicationContext().getPackageName();
                Uri contentUri = FileProvider.getUriForFile(context, packageName+".fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            // Kills the app's own process right after starting the installer, so nothing after
            // this line runs.
            android.os.Process.killProcess(android.os.Process.myPid());

        }catch (Exception e){
            // Any failure above, such as a path the FileProvider does not cover, only shows a
            // toast and logs; the screen stays open.
            showToast("安装失败:"+e.getMessage());
            Log.e(TAG, "安装失败", e);
        }
    }

    /**
     * This screen reacts only to version results and errors; the remaining LoginView callbacks do
     * nothing here.
     */
    @Override
    public void register(CustomerModel customerModel) {

    }

    @Override
    public void login(LoginModel loginModel) {

    }

    @Override
    public void updatePassword(CustomerModel customerModel) {

    }

    @Override
    public void updateNewPassword(CustomerModel customerModel) {

    }

    @Override
    public void customerDetail(CustomerModel customerModel) {

    }

    @Override
    public void deleteCustomerAndPitch(CustomerModel customerModel) {

    }

    @Override
    public void visit(CustomerModel customerModel) {
    }
}

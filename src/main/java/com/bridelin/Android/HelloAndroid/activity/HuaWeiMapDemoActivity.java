/*
 * Starts the map SDK and opens a camera demo screen. onCreate inflates the layout and asks for any
 * runtime permissions not yet granted. It then initializes the map SDK and sets its key. Finally
 * it wires the Camera view to this activity's onClick, which starts CameraDemoActivity.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.huawei.hms.maps.MapsInitializer;
import com.bridelin.Android.HelloAndroid.R;

public class HuaWeiMapDemoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Passed with the permission request so a result callback could identify it.
     */
    private static final int REQUEST_CODE = 100;
    private static final String[] RUNTIME_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hua_wei_map_demo);
        // API 23以上动态权限申请
        if (!hasPermissions(this, RUNTIME_PERMISSIONS)) {
            // The request is asynchronous; onCreate goes on to initialize the map without waiting
            // for the user's answer.
            ActivityCompat.requestPermissions(this, RUNTIME_PERMISSIONS, REQUEST_CODE);
        }
        // 初始化加载MapView相关资源。
        MapsInitializer.initialize(this);
        // 设置API Key。
        MapsInitializer.setApiKey("YOUR_API_KEY");
        // Throws if the layout has no view with id Camera.
        findViewById(R.id.Camera).setOnClickListener(this);

    }

    /**
     * Returns true below API 23 or when the array is null. Otherwise it returns false at the first
     * permission not granted; for example, only location denied gives false.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View clickedView) {
        // Only the Camera view is registered here, so any other id falls to default and is
        // ignored.
        switch (clickedView.getId()) {
            // 跳转到其他界面
            case R.id.Camera:
                Log.i(TAG, "onClick: cameraDemo");
                startActivity(new Intent(HuaWeiMapDemoActivity.this, CameraDemoActivity.class));
                break;

            default:
                break;
        }
    }
}

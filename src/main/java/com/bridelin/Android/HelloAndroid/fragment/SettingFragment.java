/*
 * Shows a settings screen whose exit button opens a confirmation dialog with cancel and confirm
 * buttons, and each button's handler dismisses the dialog.
 */
package com.bridelin.Android.HelloAndroid.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bridelin.Android.HelloAndroid.R;

public class SettingFragment extends Fragment {
    private Button check_newest_version_button  ;
    private Button button;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_layout,container,false);
        // The setting layout must contain an exitApp view, or setOnClickListener below throws.
        button = root.findViewById(R.id.exitApp);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("您确定要退出当前的APP软件吗？");
            }
        });
        return root;
    }

    /**
     * Builds and shows a titled dialog with the given message.
     */
    private void showDialog(String message) {
        // Uses the host activity as the dialog's context, so the fragment must be attached when a
        // click triggers this.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("退出软件");
        builder.setMessage(message);
        // 取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 确定
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 显示
        builder.create().show();
    }

}

/*
 * Shows longitude and latitude fields and a query button; pressing the button fills pitch_data
 * with ten generated sample entries. initView must run right after inflation because it looks up
 * the views, reads the coordinate text and takes the "serverDataMessage" argument as the user
 * name. Each entry in pitch_data is a map of telephone, address, remarks, longitude, latitude and
 * an image resource id. Helpers also open the dialer with a number, scale a bitmap to a given size
 * and release the held bitmap.
 */
package com.bridelin.Android.HelloAndroid.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.model.PitchQueryModelList;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.utils.RandomUntil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageFragment extends Fragment {
    private static final String TAG = "MESSAGE_FRAGMENT";

    /**
     * Rows built by getTestData, one map per sample entry.
     */
    private List<Map<String, Object>> pitch_data = new ArrayList<Map<String, Object>>();
    /**
     * Released and set back to null by gc().
     */
    private Bitmap bitmap = null;

    private View messageLayout;


    private PitchModel pitchModel;

    private TextView longtitudeTextView;
    private TextView latitudeTextView;
    private Button queryButton;


    private String userName;

    private String core_longtitude;
    private String core_latitude;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageLayout = inflater.inflate(R.layout.message_layout, container, false);

        // Must come before the click listener is set, since it assigns queryButton.
        initView();

        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTestData();
            }
        });

        return messageLayout;
    }


    private void getTestData() {
        // Builds a fixed list of ten PitchModel entries and sets its status fields, then copies
        // each entry into a map in pitch_data.
        PitchQueryModelList list = new PitchQueryModelList();
        List<PitchModel> infos = new LinkedList<PitchModel>();
        for (int i = 0; i < 10; i++) {
            PitchModel one = new PitchModel();
            // Ids are "1380000000" followed by the index, giving "13800000000" through
            // "13800000009".
            one.setPitchId("1380000000" + i);
            one.setTitle(i + "卖大西瓜");
            one.setTelephone("13800000000");
            one.setPosition("示例省示例市示例区示例镇示例村" + i);
            one.setRemark("38.418847|117.418847");
            // RandomUntil.getNum(5) is spliced between fixed prefix and suffix strings. For
            // example, if it yields 12345, the longitude becomes "118.1412345559".
            one.setLongitude("118.14" + RandomUntil.getNum(5) + "559");
            one.setLatitude("39.76" + RandomUntil.getNum(5) + "6386");
            infos.add(one);
        }

        list.setData(infos);
        list.setTotal("1");
        list.setCustomerTotal("1");
        list.setErrorcode(1);
        list.setMessage("成功");

        if (pitch_data != null && !pitch_data.equals("")) {
            // Clearing first makes each press replace the previous rows instead of appending to
            // them.
            pitch_data.clear();
        }
        for (int i = 0; i < list.getData().size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("telephone", list.getData().get(i).getTelephone());
            map.put("address", list.getData().get(i).getPosition());
            map.put("remarks", list.getData().get(i).getRemark());

            map.put("longitude", list.getData().get(i).getLongitude());
            map.put("latitude", list.getData().get(i).getLatitude());
            // Stores the drawable resource id, not a loaded bitmap.
            map.put("image", R.drawable.pitch);
            pitch_data.add(map);
        }

    }


    private void initView() {

        longtitudeTextView = messageLayout.findViewById(R.id.longtitude);
        latitudeTextView = messageLayout.findViewById(R.id.latitude);

        // The null checks stop a missing view id from throwing; the coordinates then stay null and
        // are logged as "null|null".
        if (longtitudeTextView != null) {
            core_longtitude = longtitudeTextView.getText().toString();
        }
        if (latitudeTextView != null) {
            core_latitude = latitudeTextView.getText().toString();
        }
        Log.i(TAG, core_longtitude + "|" + core_latitude);

        queryButton = messageLayout.findViewById(R.id.query);

        // Like the other fragments, this throws if the fragment was created without arguments.
        userName = getArguments().getString("serverDataMessage");
    }


    public void diallPhone(String phoneNumber) {

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    private Bitmap scaleWithWH(Bitmap src, double w, double h) {
        // A zero target width or height, or a null source, returns src unchanged.
        if (w == 0 || h == 0 || src == null) {
            return src;
        } else {
            // 记录src的宽高
            int width = src.getWidth();
            int height = src.getHeight();
            // Scale factors are target size over source size. For example, a 200x100 bitmap with
            // w=100 and h=100 scales by 0.5 and 1.0.
            Matrix matrix = new Matrix();
            // 设置缩放比例
            matrix.postScale((float) (w / width), (float) (h / height));
            // 最后创建并返回缩放后的图像
            return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        }
    }

    /**
     * Recycles the held bitmap and nulls the field so the recycled object can't be reused, then
     * asks the VM for a collection.
     */
    private void gc() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }

}

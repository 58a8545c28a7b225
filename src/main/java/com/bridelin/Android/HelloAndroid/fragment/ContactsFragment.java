/*
 * Shows a list of contact names. When the view is created it reads the JSON string passed in the
 * fragment arguments under "serverDataContacts" and takes the user's name from its "name" field. A
 * Handler receives messages carrying a "serverData" JSON string. On message code 1 it rebuilds the
 * list from the "userName" array, taking each element's own "userName" value. Tapping a row reads
 * the name shown in that row and puts it, with the user's name, into an Intent's extras.
 */
package com.bridelin.Android.HelloAndroid.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bridelin.Android.HelloAndroid.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsFragment extends Fragment {
    private View contactsLayout;

    /**
     * Backing rows for the list adapter. Each map holds one entry under the key "name", which the
     * adapter binds to the tv_name view. The handler clears and refills it.
     */
    private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

    private ListView listView;

    private SimpleAdapter simpleAdapterUserName;

    /**
     * Raw JSON from the fragment arguments; only its "name" field is read.
     */
    private String serverDataContacts;

    /**
     * Taken from serverDataContacts. It stays null if that JSON fails to parse or has no "name",
     * and the click handler then passes null on.
     */
    private String userName;

    /**
     * Last JSON string delivered to the handler, overwritten by every message whatever its code.
     */
    private String serverData;

    DataInputStream dataInputStream;
    DataOutputStream dataOutputStream;

    private  TextView tv_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactsLayout = inflater.inflate(R.layout.contacts_layout, container, false);
        // getArguments() returns null when no arguments were set, so the fragment must be created
        // with a Bundle or this line throws.
        serverDataContacts = getArguments().getString("serverDataContacts");
        System.out.println("ContactsFragment.java服务器信息：" + serverDataContacts);
        listView = contactsLayout.findViewById(R.id.listview1);
        listView.setOnItemClickListener(new ListViewListener());

        // A parse failure or a missing "name" key is only printed, leaving userName null.
        try {
            JSONObject jsonObject = new JSONObject(serverDataContacts);
            userName = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject makerObject = new JSONObject();
        try {
            makerObject.put("actionType","4");
            makerObject.put("userName",userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contactsLayout;
    }

    /**
     * Handles row taps by reading the row's displayed label rather than looking up data by
     * position i.
     */
    class ListViewListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Log.i("点击了列表的项目", "INFO");

             // The lookup is scoped to the tapped row view, so the text is that row's own name as
             // bound by the adapter.
             tv_name = view.findViewById(R.id.tv_name);
            String listName = tv_name.getText().toString();

            Log.i("获取到的LIST信息是" + listName, "INFO");
            Intent intent = new Intent();
            // The current user goes in as customerName and the tapped contact as counselorName;
            // clientIp is also given the user name.
            intent.putExtra("customerName", userName);
            intent.putExtra("counselorName", listName);
            intent.putExtra("clientIp", userName);
        }
    }

    /**
     * 处理服务器返回的通讯录列表数据
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            serverData = bundle.getString("serverData");
            System.out.println("ContactsFragment.javaserverData数据" + serverData);
            // Only what == 1 rebuilds the list; other codes leave the rows as they are.
            switch (msg.what) {
                case 1:
                    /** 这句话，好像是为了防止出现数据重复，clear 掉已经存在的数据格式 */
                    data.clear();
                    // Setting an adapter over the emptied list first means the view shows no rows
                    // if parsing below fails before the second setAdapter.
                    simpleAdapterUserName = new SimpleAdapter(getActivity(), data, R.layout.listview_item_contacts, new String[]{"name"}, new int[]{R.id.tv_name});
                    listView.setAdapter(simpleAdapterUserName);

                    System.out.println("ContactsFragment.java从线程内传递出来的数据" + serverData);
                    try {
                        JSONObject jsonObject = new JSONObject(serverData);
                        // Without a "userName" key no rows are added, but the adapter is still
                        // reset, leaving the list empty.
                        if (jsonObject.has("userName")) {
                            JSONArray idNameJsonArray = jsonObject.getJSONArray("userName");
                            System.out.println("ContactsFragment.java从服务器获得的用户名信息个数：" + idNameJsonArray.length());
                            for (int i = 0; i < idNameJsonArray.length(); i++) {
                                JSONObject jsonObjectList = idNameJsonArray.getJSONObject(i);
                                Map<String, Object> map = new HashMap<String, Object>();
                                System.out.println("ContactsFragment.java从服务器获得的用户名：" + jsonObjectList.get("userName"));
                                // Example: {"userName":[{"userName":"a"},{"userName":"b"}]} gives
                                // two rows named "a" and "b". If an element lacks the key, get
                                // throws and the loop stops, keeping the rows added so far.
                                map.put("name", jsonObjectList.get("userName"));

                                data.add(map);
                            }
                        }

                        // Binding a new adapter makes the list show the refilled rows without
                        // calling notifyDataSetChanged.
                        simpleAdapterUserName = new SimpleAdapter(getActivity(), data, R.layout.listview_item_contacts, new String[]{"name"}, new int[]{R.id.tv_name});
                        listView.setAdapter(simpleAdapterUserName);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };



}

/*
 * Supplies the news tab's view by inflating its layout. Passing false for attachToRoot returns the
 * view unattached, because the fragment system adds it to the container itself.
 */
package com.bridelin.Android.HelloAndroid.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridelin.Android.HelloAndroid.R;

public class NewsFragment extends Fragment {
    private String serverDataNews;

    private String userName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_layout,container,false);
    }
}

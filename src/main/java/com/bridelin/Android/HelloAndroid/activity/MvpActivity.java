/*
 * Binds a button and a text view with ButterKnife and, on each click, fetches the article list
 * through the shared Retrofit service. The request runs on the IO scheduler, and either the list
 * as JSON or the error message is written to the text view on the main thread.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 点击按钮获取文章列表，并以 JSON 显示
 */
public class MvpActivity extends AppCompatActivity {

    @BindView(R.id.btn_getdata)
    Button btnGetdata;
    @BindView(R.id.tv_json)
    TextView tvJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mvp);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_getdata)
    public void onViewClicked() {
        // A new Gson serializes whatever the list holds, so the text shown follows the element
        // type's fields; on failure only the throwable's message is shown.
        ApiRetrofit.getInstance().getServerInterface().getWxArticleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> tvJson.setText(new Gson().toJson(list)),
                        throwable -> tvJson.setText(throwable.getMessage()));
    }
}

/*
 * Minimal activity that shows the rest layout when created and does nothing else.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bridelin.Android.HelloAndroid.R;

public class RestActivity extends Activity{

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rest);
  }
}

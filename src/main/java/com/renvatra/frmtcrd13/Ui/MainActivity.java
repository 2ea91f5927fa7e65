/*
 * Screen the splash routes to; it only inflates activity_main, which tests check through a
 * non-null content view.
 */
package com.renvatra.frmtcrd13.Ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renvatra.frmtcrd13.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}

package com.garravio.mallcoo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The app's main screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }
}

package com.garravio.mallcoo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garravio.mallcoo.data.UserData;
import com.garravio.mallcoo.userv3.user.UserFragmentV3;
import com.garravio.mallcoo.util.app.UserUtil;

/**
 * The app's main screen: it hosts the user centre.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, new UserFragmentV3(), "user").commit();
        }
        getMyState();
    }

    /** Shows the session's state in the screen's title: the user's name, or the centre's name when signed out. */
    public void getMyState() {
        setTitle(UserUtil.isLogin(this) ? UserData.getUserName(this) : getString(R.string.user_fragment_v6_header_text));
    }
}

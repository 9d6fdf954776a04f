package com.garravio.mallcoo.fragment;

import android.os.Message;

/**
 * What a fragment reports to its host: a count, or a message.
 */
public interface IFragmentCallBack {
    void CallBack(int iCount);

    void getResult(Message msg);
}

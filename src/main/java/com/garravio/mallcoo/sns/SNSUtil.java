package com.garravio.mallcoo.sns;

/**
 * What is shared: the kinds of content a share names.
 */
public class SNSUtil {
    public static final int SHOP = 1;
}

package com.garravio.mallcoo.comment;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class CommentFallActivity extends Activity {
}

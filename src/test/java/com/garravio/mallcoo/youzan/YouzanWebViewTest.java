/*
 * Tests YouzanWebView, which registers the signed-in user with the Youzan SDK and then loads
 * SIGN_URL in its browser. Reflection reads private fields of YouzanSDK and YouzanUser to confirm
 * the values that were handed over. Other tests cover several cases: registration failing when no
 * one is signed in, the share method on the "YouzanJSBridge" JavaScript interface firing a system
 * send intent, back navigation using browser history before finishing, and file chooser results
 * reaching the page's callback.
 */
package com.garravio.mallcoo.youzan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.garravio.mallcoo.AppTest;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.web.plugin.YouzanBrowser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class YouzanWebViewTest extends AppTest {

    /**
     * Reads a declared field by name on the given class, bypassing access checks; a null target
     * reads a static field, as for YouzanSDK.user.
     */
    private static Object field(Object target, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void theSignedInUserReachesTheSdkAndTheShopPageLoads() throws Exception {
        signIn("1001");
        YouzanWebView activity = Robolectric.buildActivity(YouzanWebView.class).setup().get();
        // Registration is asynchronous, so the test waits until the browser's last loaded URL is
        // SIGN_URL before reading the SDK user.
        waitFor(() -> YouzanWebView.SIGN_URL.equals(shadowOf(activity.getWebView()).getLastLoadedUrl()));
        YouzanUser user = (YouzanUser) field(null, YouzanSDK.class, "user");
        assertEquals("1001", user.getUserId());
        assertEquals("张三", field(user, YouzanUser.class, "userName"));
        assertEquals("小张", field(user, YouzanUser.class, "nickName"));
        assertEquals("13800000001", field(user, YouzanUser.class, "telephone"));
        // The field comes back boxed, so assertEquals compares it as an Integer with 1.
        assertEquals(1, field(user, YouzanUser.class, "gender"));
        assertTrue(((String) field(user, YouzanUser.class, "avatar")).contains("img/avatar.png?w="));
    }

    @Test
    public void aFailedRegistrationShowsItsMessageAndLoadsNothing() throws Exception {
        // Nobody is signed in here, so registration fails with an empty user id; its message must
        // appear as a toast and no URL is loaded.
        YouzanWebView activity = Robolectric.buildActivity(YouzanWebView.class).setup().get();
        settle(200);
        assertEquals("用户ID不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theShareEventOpensTheSystemShare() throws Exception {
        YouzanWebView activity = Robolectric.buildActivity(YouzanWebView.class).setup().get();
        // The bridge object is fetched from the browser shadow by its registered interface name
        // and called the way page script would call it.
        Object bridge = shadowOf(activity.getWebView()).getJavascriptInterface("YouzanJSBridge");
        Method share = bridge.getClass().getMethod("share", String.class);
        // setAccessible lets the reflective call succeed even when the bridge's class is not
        // public.
        share.setAccessible(true);
        share.invoke(bridge, "{\"title\":\"好物\",\"desc\":\"限时特价 \",\"link\":\"https://shop/x\"}");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is desc followed directly by link, so the trailing space in desc is the
        // only separator between them.
        assertEquals("限时特价 https://shop/x", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("好物", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backGoesBackInTheBrowserFirstAndResultsReachIt() throws Exception {
        ActivityController<YouzanWebView> controller = Robolectric.buildActivity(YouzanWebView.class).setup();
        YouzanWebView activity = controller.get();
        YouzanBrowser browser = activity.getWebView();
        // While the browser has history, back must call goBack exactly once and keep the activity
        // open; once history runs out, back finishes it.
        shadowOf(browser).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(browser).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(browser).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        final AtomicReference<Uri[]> picked = new AtomicReference<>();
        // Opening the file chooser starts a picker activity; feeding back RESULT_OK with a data
        // URI must hand that URI to the callback as the first array element.
        shadowOf(browser).getWebChromeClient().onShowFileChooser(browser, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked.set(value);
            }
        }, null);
        Intent result = new Intent().setData(Uri.parse("content://files/1"));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK, result);
        assertEquals(Uri.parse("content://files/1"), picked.get()[0]);
    }
}

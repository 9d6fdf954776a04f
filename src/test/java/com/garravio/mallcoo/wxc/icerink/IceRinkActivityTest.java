/*
 * Tests the ice rink screen. The cover image is sized from the screen width. The consultation row
 * dials the first seeded shop's number, or shows a notice when that number is empty. The online
 * row opens GrouponListActivityV2 at index 1. The three query rows need a signed-in user before
 * they start CourseActivity, IdentityInfoActivity or VipInfoActivity, and a user without rink data
 * gets a not-found notice instead of a screen.
 */
package com.garravio.mallcoo.wxc.icerink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.CourseApiEntity;
import com.garravio.mallcoo.groupon.GrouponListActivityV2;
import com.garravio.mallcoo.util.Common;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IceRinkActivityTest extends AppTest {

    private IceRinkActivity open() {
        return Robolectric.buildActivity(IceRinkActivity.class).setup().get();
    }

    /**
     * Some rows start their screen only after a server reply, so this waits until a start is
     * recorded and then pops it from the queue.
     */
    private static Intent next(IceRinkActivity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theCoverFollowsTheScreenWidthAndConsultationDials() throws Exception {
        IceRinkActivity activity = open();
        ViewGroup.LayoutParams cover = activity.findViewById(R.id.imageView_cover).getLayoutParams();
        assertEquals(Common.getWidth(activity), cover.width);
        // Height is the width divided by 1.7 and truncated; for example, a width of 480 gives 282.
        assertEquals((int) (Common.getWidth(activity) / 1.7), cover.height);

        activity.findViewById(R.id.linearLayout_consultation).performClick();
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialed number comes from the seeded shop's tel field, passed as a tel: URI without
        // calling.
        assertEquals("tel:020-88886666", dial.getDataString());

        activity.findViewById(R.id.linearLayout_online_consultation).performClick();
        Intent online = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrouponListActivityV2.class.getName(), online.getComponent().getClassName());
        assertEquals(1, online.getIntExtra("index", 0));
    }

    @Test
    public void aRinkWithoutANumberShowsTheNotice() throws Exception {
        // Emptying tel on the first seeded shop is the case in which the screen must show the
        // notice and not dial.
        server.seed.getJSONArray("shops").getJSONObject(0).put("tel", "");
        IceRinkActivity activity = open();
        activity.findViewById(R.id.linearLayout_consultation).performClick();
        waitFor(() -> alert("对不起，该冰场暂无手机号") != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void queriesNeedASessionThenOpenTheirScreenWithTheEntity() throws Exception {
        IceRinkActivity activity = open();
        // Without a session, the course row must not reach the server at all, so after settling
        // the call count is unchanged.
        int before = server.calls().size();
        activity.findViewById(R.id.linearLayout_course_query).performClick();
        settle(300);
        assertEquals(before, server.calls().size());

        signIn("1001");
        activity.findViewById(R.id.linearLayout_course_query).performClick();
        Intent course = next(activity);
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        // The course entity travels as a Serializable extra, and its field c holds the coach name
        // from the seed.
        assertEquals("王教练", ((CourseApiEntity.CourseEntity) course.getSerializableExtra("entity")).c);
        // Building CourseActivity from the received intent checks that it can render its view from
        // the passed entity alone.
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, course).setup().get();
        assertTrue(shadowOf(screen).getContentView().toString().length() > 0);

        activity.findViewById(R.id.linearLayout_identity_query).performClick();
        // After sign-in, the identity and VIP rows each start their own screen in turn, and next
        // pops them in order.
        assertEquals(IdentityInfoActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.linearLayout_vip_query).performClick();
        assertEquals(VipInfoActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aUserWithoutRinkDataGetsTheNotFoundNotice() throws Exception {
        // User 1002 has no rink data on the server, so the VIP query ends in the notice and starts
        // nothing.
        signIn("1002");
        IceRinkActivity activity = open();
        activity.findViewById(R.id.linearLayout_vip_query).performClick();
        waitFor(() -> alert("很遗憾，未找到你的手机号对应的资料") != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

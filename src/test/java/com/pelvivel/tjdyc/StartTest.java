/*
 * Tests the splash screen. It fetches the mall config and setting from the server and stores both,
 * then finishes and starts MainActivity, which hosts fragment_content. When the seeded mall has no
 * config, the splash still moves on: the stored config is null while the setting is saved.
 */
package com.pelvivel.tjdyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.db.MallSettingDB;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void splashFetchesTheMallConfigAndEndsInMainActivity() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The content container exists only on MainActivity's layout, so its absence shows that
        // the splash uses its own view.
        assertTrue(splash.findViewById(R.id.fragment_content) == null);
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new MallConfigDB(splash).getMallConfig().getIndoorLocation());
        assertEquals(1, new MallSettingDB(splash).getMallSetting().optInt("iuc"));
        // Building MainActivity from the splash's intent checks that the hand-off produces a
        // working main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.fragment_content) != null);
    }

    @Test
    public void aFailedFetchStillOpensMainActivityWithWhatIsStored() throws Exception {
        // Removing "config" from mall 100's seed makes only the config part of the fetch fail, as
        // the saved setting below shows.
        server.seed.getJSONObject("malls").getJSONObject("100").remove("config");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(new MallConfigDB(splash).getMallConfig());
        assertEquals(1, new MallSettingDB(splash).getMallSetting().optInt("iuc"));
    }
}

/*
 * Tests the category presenter and its list adapter against the AppTest server. Each test picks a
 * mall with useMall and builds a presenter whose view only stores the list it receives in `shown`.
 * The test then waits or settles before asserting, and a null `shown` means updateAdapter was
 * never called. The adapter test feeds the loaded list to CategoryAdapterV2 and checks row
 * binding, view reuse, and that a late icon load for a rebound row leaves the new row's icon
 * alone.
 */
package com.garravio.mallcoo.shop.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.shop.v3.presenter.CategoryPresenter;
import com.garravio.mallcoo.shop.v3.views.CategoryView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CategoryTest extends AppTest {
    /**
     * The presenter may call back on another thread, so an AtomicReference keeps the value visible
     * to the waitFor polling. JUnit 4 makes a new test instance for every test method, so this
     * starts null in each test.
     */
    private final AtomicReference<List<CategoryEntity>> shown = new AtomicReference<>();

    /**
     * Every presenter built here writes to the same `shown`, so a second presenter in one test
     * overwrites the first one's result.
     */
    private CategoryPresenter presenter() {
        CategoryPresenter presenter = new CategoryPresenter();
        presenter.attachView(new CategoryView() {
            @Override
            public void updateAdapter(List<CategoryEntity> list) {
                shown.set(list);
            }
        });
        return presenter;
    }

    @Test
    public void loadCategoryGivesTheViewTheCategoriesWithTheFirstChecked() throws Exception {
        // The assertions below expect mall "100" to give three categories, with 餐饮 first and only
        // index 0 marked checked.
        useMall("100", null);
        presenter().loadCategory();
        waitFor(() -> shown.get() != null);
        assertEquals(3, shown.get().size());
        assertEquals("餐饮", shown.get().get(0).getVal());
        assertTrue(shown.get().get(0).isChecked());
        assertFalse(shown.get().get(1).isChecked());
        assertFalse(shown.get().get(2).isChecked());
    }

    @Test
    public void aFailedAnswerGivesNothingAndOnStopCancels() throws Exception {
        // Mall "999" gets a failed answer. The growing call count proves the request was sent, and
        // settle(300) gives any late callback time to arrive before checking that none did.
        useMall("999", null);
        int before = server.calls().size();
        presenter().loadCategory();
        waitFor(() -> server.calls().size() > before);
        settle(300);
        assertNull(shown.get());

        useMall("100", null);
        CategoryPresenter presenter = presenter();
        presenter.loadCategory();
        // onStop runs right after loadCategory, before the answer can come back, so a null `shown`
        // after 500 ms shows the pending result was dropped.
        presenter.onStop();
        settle(500);
        assertNull(shown.get());
    }

    @Test
    public void theAdapterShowsNamesCheckAndIcons() throws Exception {
        useMall("100", null);
        presenter().loadCategory();
        waitFor(() -> shown.get() != null);
        CategoryAdapterV2 adapter = new CategoryAdapterV2(RuntimeEnvironment.getApplication(), shown.get());
        View first = adapter.getView(0, null, null);
        TextView tag = (TextView) first.findViewById(R.id.tag);
        assertEquals("餐饮", tag.getText().toString());
        assertTrue(tag.isSelected());
        // The icon view's tag holds the category's icon value while it loads; later steps compare
        // this tag to tell rebound rows apart.
        assertEquals(shown.get().get(0).getIcon(), first.findViewById(R.id.tag_img).getTag());
        ImageView icon = (ImageView) first.findViewById(R.id.tag_img);
        // Icons load asynchronously, so the test waits for a real bitmap. layOut then runs a
        // measure and layout pass to check that the pass keeps it.
        waitFor(() -> icon.getDrawable() != null && ((BitmapDrawable) icon.getDrawable()).getBitmap() != null);
        layOut(first);
        assertNotNull("a layout keeps the loaded icon", ((BitmapDrawable) icon.getDrawable()).getBitmap());

        // Passing `first` as convertView rebinds the same row to category 2. Its tag becomes ""
        // and its drawable falls back to the ic_shoplist_food resource.
        View reused = adapter.getView(2, first, null);
        assertSame(first, reused);
        assertEquals("其他", tag.getText().toString());
        assertFalse(tag.isSelected());
        assertEquals("", reused.findViewById(R.id.tag_img).getTag());
        layOut(reused);
        assertEquals(R.drawable.ic_shoplist_food, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());

        int loads = server.calls().size();
        // Row 1 is bound, which starts its icon request, and is then rebound at once to category
        // 2. After the server sees the request and it has time to finish, the icon must still be
        // the fallback resource.
        View recycled = adapter.getView(2, adapter.getView(1, null, null), null);
        ImageView late = (ImageView) recycled.findViewById(R.id.tag_img);
        waitFor(() -> server.calls().size() > loads);
        settle(300);
        assertEquals("a late icon of the row's old category stays out", R.drawable.ic_shoplist_food,
                org.robolectric.Shadows.shadowOf(late.getDrawable()).getCreatedFromResId());
    }

    /**
     * A spec of 0 means UNSPECIFIED with size 0, so the view measures to its content and is laid
     * out at that size without a window.
     */
    private static void layOut(View view) {
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}

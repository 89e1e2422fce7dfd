package com.obretro.letknow.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obretro.letknow.R;
import com.obretro.letknow.Screens;
import com.obretro.letknow.view.activity.DashboardActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The ad carousel's timing and full-screen image, and leaving the app with back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarouselAndExitTest {

    private static void wait(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void carouselAdvancesEveryThreeSecondsWrapsAndOpensTheImage() throws Exception {
        DashboardActivity activity = Dash.open("user", "user123");
        ViewPager2 pager = activity.findViewById(R.id.vpAdsCarousel);
        int start = Screens.onMain(pager::getCurrentItem);
        wait(Duration.ofMillis(2900));
        assertEquals(start, (int) Screens.onMain(pager::getCurrentItem));
        wait(Duration.ofMillis(100));
        assertEquals(start + 1, (int) Screens.onMain(pager::getCurrentItem));

        int last = Screens.onMain(() -> pager.getAdapter().getItemCount() - 1);
        Screens.onMain(() -> pager.setCurrentItem(last, false));
        wait(Duration.ofSeconds(3));
        assertEquals(0, (int) Screens.onMain(pager::getCurrentItem));

        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Dash.click(Screens.onMain(() -> pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewCarousel)));
        Dialog image = Dash.latestDialog();
        assertTrue(image.isShowing());
        assertEquals("ACT LM SYRUP", ((TextView) image.findViewById(R.id.tvName)).getText().toString());
        Dash.click(image.findViewById(R.id.llRoot));
        assertFalse(image.isShowing());
    }

    @Test
    public void backTwiceWithinTwoAndAHalfSecondsLeaves() throws Exception {
        DashboardActivity activity = Dash.open("user", "user123");
        Runnable back = () -> Screens.onMain(() -> activity.getOnBackPressedDispatcher().onBackPressed());
        back.run();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        wait(Duration.ofMillis(2500));
        back.run();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        back.run();
        assertTrue(activity.isFinishing());
    }
}

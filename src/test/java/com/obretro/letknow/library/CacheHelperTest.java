package com.obretro.letknow.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.obretro.letknow.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.utils.CacheHelper;
import config.CacheStrategy;
import config.TitleBehavior;
import config.ToolbarConfig;

@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File folder(String name, long modified) throws IOException {
        File dir = tmp.newFolder(name);
        assertTrue(new File(dir, "doc.pdf").createNewFile());
        assertTrue(dir.setLastModified(modified));
        return dir;
    }

    @Test
    public void latestKeepsOnlyTheNewEntry() throws IOException {
        File old = folder("old", 1000);
        File loose = tmp.newFile("loose.pdf");
        File current = folder("current", 2000);
        CacheHelper.Companion.evictCache("test", current, CacheStrategy.LATEST, "current");
        assertFalse(old.exists());
        assertFalse(loose.exists());
        assertTrue(new File(current, "doc.pdf").exists());
    }

    @Test
    public void recentRemovesTheOldestFolderOnceFiveExist() throws IOException {
        tmp.newFile("loose.pdf");
        File[] dirs = new File[5];
        for (int i = 0; i < 4; i++) {
            dirs[i] = folder("d" + i, 10_000L * (i + 1));
        }
        CacheHelper.Companion.evictCache("test", dirs[0], CacheStrategy.RECENT_N, "d0");
        for (int i = 0; i < 4; i++) {
            assertTrue(dirs[i].exists());
        }

        dirs[4] = folder("d4", 50_000L);
        // d0 was just used, so d1 is now the least recently used folder.
        CacheHelper.Companion.evictCache("test", dirs[4], CacheStrategy.RECENT_N, "d4");
        assertTrue(dirs[0].exists());
        assertFalse(dirs[1].exists());
        assertTrue(dirs[2].exists() && dirs[3].exists() && dirs[4].exists());
    }

    @Test
    public void inputTypeNullMeansNoInput() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        assertTrue(CacheHelper.Companion.hasInputType(edit));
        edit.setInputType(InputType.TYPE_NULL);
        assertFalse(CacheHelper.Companion.hasInputType(edit));
    }

    @Test
    public void toolbarConfigFromThemeDefaultsAndIntent() {
        Context app = RuntimeEnvironment.getApplication();
        ToolbarConfig plain = CacheHelper.Companion.readToolbarConfig(
                new ContextThemeWrapper(app, R.style.Theme_LetKnow), new Intent());
        assertTrue(plain.getElevated());
        assertEquals(0xFFECEFF1, ((GradientDrawable) plain.getIconDrawable()).getColor().getDefaultColor());
        assertEquals(app.getColor(R.color.toolbar_icon_color), plain.getIconColor());
        assertEquals(R.style.ToolbarTitleAppearance, plain.getTitleStyleRes());
        assertEquals(TitleBehavior.MULTI_LINE_WRAP, plain.getTitleBehavior());
        assertEquals(Color.WHITE, plain.getSurfaceColor());

        ToolbarConfig themed = CacheHelper.Companion.readToolbarConfig(
                new ContextThemeWrapper(app, R.style.Theme_PdfView_Light), new Intent().putExtra("title_behavior", 1));
        assertTrue(themed.getIconDrawable() instanceof VectorDrawable);
        assertEquals(0xFF888A87, themed.getIconColor());
        assertEquals(R.style.pdfView_titleTextAppearance, themed.getTitleStyleRes());
        assertEquals(Color.BLACK, themed.getSurfaceColor());
        assertEquals(TitleBehavior.SINGLE_LINE_SCROLLABLE, themed.getTitleBehavior());
    }
}

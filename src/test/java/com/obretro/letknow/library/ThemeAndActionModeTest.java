package com.obretro.letknow.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.obretro.letknow.R;
import com.obretro.letknow.factory.SubjectsViewModelFactory;
import com.obretro.letknow.view_model.SubjectsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.reader.ThemeReader;
import app.ui.actionbar.ActionModeAnimationListener;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndActionModeTest {
    private final Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LetKnow);

    @Test
    public void themeReaderReadsTheAppTheme() {
        ThemeReader reader = new ThemeReader(themed);
        assertFalse(reader.useCompact);
        assertEquals(themed.getColor(R.color.theme_color), reader.primaryAttr);
        assertEquals(themed.getColor(R.color.fab_color), reader.secondaryAttr);
        assertEquals(themed.getColor(R.color.card_bg_color), reader.tertiaryAttr);
    }

    @Test
    public void endSetsFinalVisibilityUnlessStartedAndNotCancelled() {
        ActionBarContextView bar = new ActionBarContextView(themed);
        ActionModeAnimationListener listener = new ActionModeAnimationListener(bar);
        listener.visibilityHint = View.GONE;
        listener.onAnimationEnd();
        assertEquals(View.GONE, bar.getVisibility());

        bar.setVisibility(View.VISIBLE);
        listener.onAnimationStart();
        listener.onAnimationEnd();
        assertEquals(View.VISIBLE, bar.getVisibility());

        listener.visibilityHint = View.INVISIBLE;
        listener.onAnimationCancel();
        assertEquals(View.VISIBLE, bar.getVisibility());
        listener.onAnimationEnd();
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    static final class OtherViewModel extends ViewModel { }

    @Test
    public void factoryMakesOnlySubjectsViewModels() {
        SubjectsViewModelFactory factory = new SubjectsViewModelFactory(3);
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), factory);
        assertTrue(provider.get(SubjectsViewModel.class) instanceof SubjectsViewModel);
        assertThrows(IllegalArgumentException.class, () -> provider.get(OtherViewModel.class));
    }
}

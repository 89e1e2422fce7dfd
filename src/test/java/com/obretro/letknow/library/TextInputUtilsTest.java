package com.obretro.letknow.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obretro.letknow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import app.textinput.helpers.HeaderParser;
import app.textinput.helpers.TextInputUtils;
import config.LocalizedLabels;

@RunWith(RobolectricTestRunner.class)
public class TextInputUtilsTest {
    private static final TextInputUtils U = TextInputUtils.INSTANCE;

    /** Keeps the last tint it was given. */
    static final class TintRecorder extends ColorDrawable {
        ColorStateList tint;
        PorterDuff.Mode mode;

        @Override public void setTintList(ColorStateList tint) { this.tint = tint; }

        @Override public void setTintMode(PorterDuff.Mode mode) { this.mode = mode; }
    }

    @Test
    public void iconTintFollowsLayoutAndIconStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context ctx = new ContextThemeWrapper(activity, R.style.Theme_LetKnow);
        TextInputLayout layout = new TextInputLayout(ctx);
        EditText edit = new TextInputEditText(ctx);
        layout.addView(edit);
        TintRecorder drawable = new TintRecorder();
        layout.setStartIconDrawable(drawable);
        activity.setContentView(layout);
        CheckableImageButton icon = layout.findViewById(com.google.android.material.R.id.text_input_start_icon);
        ColorStateList colors = new ColorStateList(
                new int[][] {{android.R.attr.state_focused, android.R.attr.state_activated}, {}},
                new int[] {Color.RED, Color.BLUE});

        icon.setActivated(true);
        U.applyIconTint(layout, icon, colors, PorterDuff.Mode.SRC_IN);
        assertEquals(Color.BLUE, drawable.tint.getDefaultColor());
        assertEquals(PorterDuff.Mode.SRC_IN, drawable.mode);

        assertTrue(edit.requestFocus());
        U.updateIconTint(layout, icon, colors);
        assertEquals(Color.RED, drawable.tint.getDefaultColor());

        icon.setActivated(false);
        U.updateIconTint(layout, icon, colors);
        assertEquals(Color.BLUE, drawable.tint.getDefaultColor());
    }

    @Test
    public void longClickOnlyIconIsFocusableButNotClickable() {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LetKnow);
        CheckableImageButton icon = new CheckableImageButton(ctx);
        U.updateLongClickState(icon, null);
        assertFalse(icon.isFocusable());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.getImportantForAccessibility());

        U.updateLongClickState(icon, v -> true);
        assertTrue(icon.isFocusable());
        assertTrue(icon.isLongClickable());
        assertFalse(icon.isClickable());
        assertFalse(icon.isPressable());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());

        icon.setOnClickListener(v -> { });
        U.updateLongClickState(icon, null);
        assertTrue(icon.isClickable());
        assertTrue(icon.isPressable());
        assertFalse(icon.isLongClickable());
    }

    @Test
    public void scaleTypesAndMediaStoreUris() {
        ScaleType[] expected = {ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END,
                ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE, ScaleType.CENTER};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], U.toScaleType(i));
        }
        assertTrue(U.isMediaStoreUri(Uri.parse("content://media/external/images/media/12")));
        assertFalse(U.isMediaStoreUri(Uri.parse("content://com.obretro.letknow.files/x")));
        assertFalse(U.isMediaStoreUri(null));
    }

    @Test
    public void unsetLabelsFallBackToTheirDefaultStrings() {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_LetKnow);
        LocalizedLabels expected = new LocalizedLabels(ctx.getString(R.string.error_pdf_corrupted),
                ctx.getString(R.string.error_no_internet_connection), ctx.getString(R.string.file_saved_successfully),
                ctx.getString(R.string.file_saved_to_downloads), ctx.getString(R.string.file_not_downloaded_yet),
                ctx.getString(R.string.permission_required), ctx.getString(R.string.permission_required_title),
                ctx.getString(R.string.pdf_viewer_error), ctx.getString(R.string.pdf_viewer_retry),
                ctx.getString(R.string.pdf_viewer_cancel), ctx.getString(R.string.pdf_viewer_grant),
                ctx.getString(R.string.pdf_viewer_file_not_found));
        assertEquals(expected, U.readLocalizedLabels(ctx));
    }

    /** Glide's parser; a blind one reads the same header but recognizes nothing. */
    static final class GlideParser implements HeaderParser {
        private final DefaultImageHeaderParser glide = new DefaultImageHeaderParser();
        private final boolean blind;

        GlideParser(boolean blind) { this.blind = blind; }

        @Override public int getOrientation(InputStream stream, ArrayPool pool) throws IOException {
            return pick(glide.getOrientation(stream, pool), -1);
        }

        @Override public ImageType getType(InputStream stream) throws IOException {
            return pick(glide.getType(stream), ImageType.UNKNOWN);
        }

        @Override public ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException {
            return pick(glide.getType(buffer), ImageType.UNKNOWN);
        }

        private <T> T pick(T found, T none) { return blind ? none : found; }
    }

    private static byte[] encode(Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        return out.toByteArray();
    }

    /** The JPEG with an EXIF orientation segment after its start marker. */
    private static byte[] withOrientation(byte[] jpeg, int orientation) {
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0};
        byte[] out = new byte[jpeg.length + exif.length];
        System.arraycopy(jpeg, 0, out, 0, 2);
        System.arraycopy(exif, 0, out, 2, exif.length);
        System.arraycopy(jpeg, 2, out, 2 + exif.length, jpeg.length - 2);
        return out;
    }

    @Test
    public void everyParserStartsFromTheSamePosition() throws IOException {
        ArrayList<HeaderParser> parsers = new ArrayList<>(Arrays.asList(new GlideParser(true), new GlideParser(false)));
        ArrayPool pool = new LruArrayPool();
        byte[] jpeg = withOrientation(encode(Bitmap.CompressFormat.JPEG), 6);
        InputStream unmarkable = new FilterInputStream(new ByteArrayInputStream(jpeg)) {
            @Override public boolean markSupported() { return false; }
        };
        assertEquals(6, U.getOrientationFromStream(parsers, unmarkable, pool));

        byte[] png = encode(Bitmap.CompressFormat.PNG);
        InputStream stream = new ByteArrayInputStream(png);
        assertEquals(ImageType.PNG, U.getImageType(parsers, stream, pool));
        assertEquals(0x89, stream.read());

        ByteBuffer buffer = ByteBuffer.wrap(jpeg);
        assertEquals(ImageType.JPEG, U.getImageTypeFromBuffer(parsers, buffer));
        assertEquals(0, buffer.position());
    }
}

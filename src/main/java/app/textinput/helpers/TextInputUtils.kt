/*
 * Helpers for Material text-input end icons and for image header sniffing. The tint helpers merge
 * the layout's drawable state with the icon button's own state, so a stateful colour list resolves
 * against both. They then fix the result as a single-colour tint on a mutated drawable. The header
 * helpers run a list of parsers in order over one stream or buffer, restoring the read position
 * after each attempt so the next parser sees the same bytes, and they stop at the first known
 * answer.
 */
package app.textinput.helpers

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import config.LocalizedLabels
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ByteBufferUtil
import styles.Styleable

object TextInputUtils {
    var initialized = false
    /**
     * Resolves the icon's tint once, from the current combined state, rather than letting the
     * drawable track state itself; call it again after the layout or icon state changes, or the
     * colour stays at the last resolved value. A null drawable leaves the view untouched.
     */
    fun applyIconTint(
        inputLayout: TextInputLayout,
        iconView: CheckableImageButton,
        iconColor: ColorStateList?,
        iconTintMode: PorterDuff.Mode?
    ) {
        val icon = iconView.getDrawable()
        var newIcon = icon
        if (icon != null) {
            // mutate() keeps the tint below from spreading to other drawables that share this
            // icon's constant state.
            newIcon = icon.mutate()
            if (iconColor != null && iconColor.isStateful) {
                val inputLayoutDrawableState = inputLayout.getDrawableState()
                val iconViewDrawableState = iconView.getDrawableState()
                // Layout states come first and icon states after: e.g. sizes 3 and 2 give a 5-slot
                // array with the icon states at slots 3 and 4.
                val newState =
                    Arrays.copyOf(
                        inputLayoutDrawableState,
                        inputLayoutDrawableState.size + iconViewDrawableState.size
                    )
                java.lang.System.arraycopy(
                    iconViewDrawableState, 0, newState, inputLayoutDrawableState.size,
                    iconViewDrawableState.size
                )
                // Stateful lists fall back to their default colour when no entry matches the
                // combined state; lists without state selectors are set as they are in the else
                // branch.
                val tint = iconColor.getColorForState(newState, iconColor.defaultColor)
                newIcon.setTintList(ColorStateList.valueOf(tint))
            } else {
                newIcon.setTintList(iconColor)
            }

            if (iconTintMode != null) {
                newIcon.setTintMode(iconTintMode)
            }
        }

        // Identity check: mutate() may return the same instance, and in that case setting the
        // drawable again is skipped.
        if (iconView.getDrawable() !== newIcon) {
            iconView.setImageDrawable(newIcon)
        }
    }

    /**
     * Maps integer codes to scale types; 4 and any out-of-range value, such as 7 or -1, fall
     * through to CENTER.
     */
    fun toScaleType(i: Int): ImageView.ScaleType {
        return when (i) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }

    /**
     * Each label takes the themed string at the given attribute index, or the bundled string
     * resource when the theme leaves that attribute unset.
     */
    fun readLocalizedLabels(context: Context): LocalizedLabels {
        val attrs = context.obtainStyledAttributes(Styleable.LABELS)
        val labels = LocalizedLabels(
            getStringOrDefault(1, 2131820605, context, attrs),
            getStringOrDefault(0, 2131820604, context, attrs),
            getStringOrDefault(3, 2131820610, context, attrs),
            getStringOrDefault(4, 2131820611, context, attrs),
            getStringOrDefault(2, 2131820609, context, attrs),
            getStringOrDefault(10, 2131820791, context, attrs),
            getStringOrDefault(11, 2131820792, context, attrs),
            getStringOrDefault(6, 2131820787, context, attrs),
            getStringOrDefault(9, 2131820790, context, attrs),
            getStringOrDefault(5, 2131820786, context, attrs),
            getStringOrDefault(8, 2131820789, context, attrs),
            getStringOrDefault(7, 2131820788, context, attrs)
        )
        // Recycled only after all twelve reads, since a recycled TypedArray must not be read
        // again.
        attrs.recycle()
        return labels
    }

    /**
     * A null from the TypedArray, as for an absent attribute, selects the resource string instead.
     */
    fun getStringOrDefault(index: Int, defaultId: Int, context: Context, attrs: TypedArray): String =
        attrs.getString(index) ?: context.getString(defaultId)

    /**
     * Returns -1 when the stream is null or no parser finds an orientation; otherwise the first
     * value other than -1 wins, e.g. parsers returning -1 then 6 give 6, and the parsers after
     * that are skipped.
     */
    @Throws(IOException::class)
    fun getOrientationFromStream(
        parsers: ArrayList<HeaderParser>,
        stream: InputStream?,
        byteArrayPool: ArrayPool
    ): Int {
        if (stream == null) {
            return -1
        }

        val supportsMark = stream.markSupported()
        // Streams without mark support are wrapped in a buffered stream that draws its buffer from
        // the pool, so reset() works between parsers.
        val markableStream = if (supportsMark) stream else RecyclableBufferedInputStream(stream, byteArrayPool)
        // The read limit bounds how many bytes a parser may consume while reset() is still
        // guaranteed to succeed.
        markableStream.mark(5242880)
        val size = parsers.size
        var orientation = -1
        for (i in 0 until size) {
            val parser = parsers[i]
            try {
                val parsedOrientation = parser.getOrientation(markableStream, byteArrayPool)
                if (parsedOrientation != -1) {
                    orientation = parsedOrientation
                    break
                }
            } finally {
                // Runs on success, break and exception alike, so the next parser and the caller
                // both see the stream at the marked start.
                markableStream.reset()
            }
        }

        return orientation
    }

    /**
     * Same scan as the orientation helper but for the image type, with UNKNOWN in the role of -1;
     * the local named orientation holds the type.
     */
    @Throws(IOException::class)
    fun getImageType(
        parsers: List<HeaderParser>,
        stream: InputStream?,
        byteArrayPool: ArrayPool
    ): ImageHeaderParser.ImageType {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        val supportsMark = stream.markSupported()
        val markableStream = if (supportsMark) stream else RecyclableBufferedInputStream(stream, byteArrayPool)
        markableStream.mark(5242880)
        val size = parsers.size
        var orientation: ImageHeaderParser.ImageType = ImageHeaderParser.ImageType.UNKNOWN
        for (i in 0 until size) {
            val parser = parsers[i]
            try {
                val parsedType = parser.getType(markableStream)
                if (parsedType != ImageHeaderParser.ImageType.UNKNOWN) {
                    orientation = parsedType
                    break
                }
            } finally {
                markableStream.reset()
            }
        }

        return orientation
    }

    /**
     * Buffers need no mark: the buffer is rewound after each parser, and because finally runs
     * before return, it is rewound even when a type is found.
     */
    @Throws(IOException::class)
    fun getImageTypeFromBuffer(
        parsers: List<HeaderParser>,
        buff: ByteBuffer?
    ): ImageHeaderParser.ImageType {
        if (buff == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i]
            try {
                val type = parser.getTypeFromBuffer(buff)
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type
                }
            } finally {
                ByteBufferUtil.rewind(buff)
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Only content URIs with the MediaStore authority qualify; a null URI, scheme or authority
     * gives false, because the constant is the receiver of equals.
     */
    fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null &&
                ContentResolver.SCHEME_CONTENT.equals(uri.scheme) &&
                MediaStore.AUTHORITY.equals(uri.authority)
    }

    /**
     * Unlike applyIconTint, this acts only for a non-null drawable with a stateful colour list,
     * and then always installs the mutated drawable; in every other case the tint is left as it
     * is.
     */
    fun updateIconTint(
        inputLayout: TextInputLayout,
        iconView: CheckableImageButton,
        iconColor: ColorStateList?
    ) {
        val icon = iconView.getDrawable()
        if (iconView.getDrawable() != null && iconColor != null && iconColor.isStateful) {
            val inputLayoutDrawableState = inputLayout.getDrawableState()
            val iconViewDrawableState = iconView.getDrawableState()
            val newState =
                Arrays.copyOf(
                    inputLayoutDrawableState,
                    inputLayoutDrawableState.size + iconViewDrawableState.size
                )
            java.lang.System.arraycopy(
                iconViewDrawableState, 0, newState, inputLayoutDrawableState.size,
                iconViewDrawableState.size
            )
            val tint = iconColor.getColorForState(newState, iconColor.defaultColor)
            val newIcon = icon.mutate()
            newIcon.setTintList(ColorStateList.valueOf(tint))
            iconView.setImageDrawable(newIcon)
        }
    }

    /**
     * Focus follows either kind of listener, while click and pressed feedback follow only a click
     * listener: e.g. a long-click listener alone makes the icon focusable and long-clickable but
     * not clickable, and it stays important for accessibility.
     */
    fun updateLongClickState(
        iconView: CheckableImageButton,
        longClickListener: View.OnLongClickListener?
    ) {
        val hasOnClickListeners = iconView.hasOnClickListeners()

        val longClickable = (longClickListener != null)
        val hasIconClickActions = hasOnClickListeners || longClickable
        iconView.setFocusable(hasIconClickActions)
        iconView.setClickable(hasOnClickListeners)
        iconView.setPressable(hasOnClickListeners)
        iconView.setLongClickable(longClickable)
        // With no actions at all, the icon is hidden from accessibility services, since activating
        // it does nothing.
        iconView.setImportantForAccessibility(
            if (!hasIconClickActions) View.IMPORTANT_FOR_ACCESSIBILITY_NO
            else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        )
    }
}

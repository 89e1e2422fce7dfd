package app.textinput.helpers

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Reads an image's header. Each reader returns -1 or UNKNOWN for data it does not recognize; the
 * caller puts the stream or buffer back at its start afterwards.
 */
interface HeaderParser {
    @Throws(IOException::class)
    fun getOrientation(stream: InputStream, byteArrayPool: ArrayPool): Int

    @Throws(IOException::class)
    fun getType(stream: InputStream): ImageHeaderParser.ImageType

    @Throws(IOException::class)
    fun getTypeFromBuffer(buffer: ByteBuffer): ImageHeaderParser.ImageType
}

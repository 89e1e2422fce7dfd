/*
 * Shared cache and configuration helpers sit in the companion, while subclasses supply the
 * graph-side behaviour. evictCache prunes entries beside a cache directory in its parent according
 * to a strategy. readToolbarConfig builds a toolbar configuration from theme attributes with fixed
 * defaults and an intent override, and hasInputType tests whether a field takes typed input. The
 * abstract members leave node matching, move checks and link or thread notifications to each
 * concrete subclass.
 */
package app.utils

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.util.Log
import android.widget.EditText
import config.CacheStrategy
import config.TitleBehavior
import config.ToolbarConfig
import graph.Link
import graph.Node
import graph.Query
import java.io.File
import styles.Styleable

abstract class CacheHelper {
    companion object {
        fun evictCache(
            origin: String,
            cacheDir: File,
            cacheStrategy: CacheStrategy,
            newFileName: String
        ) {
            Log.d("CacheHelper", "[$origin] Cache Strategy: $cacheStrategy | Directory: $cacheDir | File: $newFileName")
            // Strategies other than LATEST and RECENT_N delete nothing.
            when (cacheStrategy) {
                CacheStrategy.LATEST -> {
                    // Keep only the latest cached element (delete the older ones)
                    cacheDir.parentFile?.listFiles()?.forEach { item ->
                        Log.d("CacheHelper", "From $origin : Deleting old cached file: ${item.absolutePath}")
                        // Only the entry named newFileName survives; every other entry in the
                        // parent, file or folder, is removed with its contents.
                        if (item.name != newFileName) {
                            item.deleteRecursively()
                        }
                    }
                }
                CacheStrategy.RECENT_N -> {
                    // Keep the N most recent cached element (delete the older one)
                    cacheDir.setLastModified(System.currentTimeMillis())

                    val parentDir = cacheDir.parentFile ?: return
                    val allFolders = parentDir.listFiles()?.filter { it.isDirectory } ?: return
                    val maxFolders = 5

                    // At most one folder goes per call: e.g. with five folders including the
                    // current one, the oldest is deleted and four remain; with four, nothing is
                    // deleted.
                    if (allFolders.size >= maxFolders) {
                        val oldestFolder = allFolders.minByOrNull { it.lastModified() }
                        if (oldestFolder != null) {
                            Log.d("CacheHelper", "[$origin] Evicting old cached folder: ${oldestFolder.absolutePath}")
                            oldestFolder.deleteRecursively()
                        }
                    }
                }
                else -> {}
            }
        }

        fun hasInputType(input: EditText): Boolean {
            // False for TYPE_NULL, the type set on fields that take no keyboard input.
            return input.inputType != InputType.TYPE_NULL
        }

        fun readToolbarConfig(context: Context, intent: Intent): ToolbarConfig {
            val attributes = context.theme.obtainStyledAttributes(Styleable.TOOLBAR)

            // Each themed read falls back to a fixed default when the attribute is unset or
            // reading it throws.
            val elevated = try { attributes.getBoolean(3, true) } catch (e: Exception) { true }

            val iconDrawable = attributes.getDrawable(0)
                ?: context.getDrawable(2131165443)

            var iconColor = context.getColor(2131034881)

            try {
                iconColor = attributes.getColor(6, iconColor)
            } catch (e: Exception) { }

            val titleStyleRes = try {
                attributes.getResourceId(5, 2131887224)
            } catch (e: Exception) {
                2131887224
            }

            // An explicit -1 extra counts as absent, so the themed value, or failing that the
            // MULTI_LINE_WRAP ordinal, is used instead.
            val intentValue = intent.getIntExtra("title_behavior", -1).takeIf { it != -1 }

            val behaviorInt = intentValue
                ?: attributes.getInt(
                    4,
                    TitleBehavior.MULTI_LINE_WRAP.ordinal
                )

            val backgroundColor = context.getColor(android.R.color.white)
            val surfaceColor = try {
                attributes.getColor(2, backgroundColor)
            } catch (e: Exception) { backgroundColor }

            // Every attribute read, behaviorInt included, happens before recycle; moving a read
            // below this line would read a recycled array.
            attributes.recycle()

            // Codes outside 0 to 3 resolve to MULTI_LINE_WRAP.
            val titleBehavior = when (behaviorInt) {
                0 -> TitleBehavior.SINGLE_LINE_ELLIPSIS
                1 -> TitleBehavior.SINGLE_LINE_SCROLLABLE
                2 -> TitleBehavior.MULTI_LINE_ELLIPSIS
                3 -> TitleBehavior.MULTI_LINE_WRAP
                else -> TitleBehavior.MULTI_LINE_WRAP
            }

            return ToolbarConfig(
                elevated = elevated,
                iconColor = iconColor,
                iconDrawable = iconDrawable,
                titleStyleRes = titleStyleRes,
                titleBehavior = titleBehavior,
                surfaceColor = surfaceColor,
            )
        }
    }

    /**
     * The abstract hooks hold no logic here; subclasses define the matching rules and how link
     * changes and thread bindings are handled.
     */
    abstract fun matchesQuery(node: Node, query: Query): Boolean
    abstract fun matchesPair(node: Node, source: Any?, target: Any?): Boolean
    abstract fun canMove(orgNode: Node, source: Link, target: Link): Boolean

    abstract fun onLinkChanged(source: Link, target: Link)
    abstract fun onThreadBound(job: Link, thread: Thread)
}

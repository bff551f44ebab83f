@file:JvmName("AsyncImageCalls")

package app.connect

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * coil.compose.AsyncImage(model, contentDescription, modifier, alignment, contentScale) for the Java composables
 * (BroadcastContentLambda): its JVM name is mangled (value-class parameters), so Java cannot call it directly.
 */
@JvmName("AsyncImage")
@Composable
fun AsyncImage(model: Any?, contentDescription: String?, modifier: Modifier, alignment: Alignment, contentScale: ContentScale) {
    coil.compose.AsyncImage(model, contentDescription, modifier, alignment = alignment, contentScale = contentScale)
}

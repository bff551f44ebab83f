package app.groupcall.meeting

import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.LocaleList

/**
 * The meeting title as the call screens show it: capitalized for the current locales, the way
 * MeetingRepository shows role names. Called statically from Java (UINavigationKt) as well.
 */
object TitleFormatter {
    @JvmStatic
    fun format(title: String): String = title.capitalize(LocaleList.current)
}

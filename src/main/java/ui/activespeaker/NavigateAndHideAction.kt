/*
 * Makes an action that navigates to the next screen and then clears the flag, so the flag is
 * cleared even when the controller is null.
 */
package ui.activespeaker

import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import app.meeting.navigation.Screen

private fun NavController?.navigateAndHideAction(
    block: MutableState<Boolean>
): () -> Unit =
    navigate@{
        this?.navigate(
            route = Screen.NextScreen.route
        )
        block.value = false
    }

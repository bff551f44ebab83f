package ui.activespeaker

import androidx.navigation.NavController
import androidx.compose.runtime.MutableState as MutableBooleanState
import app.meeting.navigation.Screen

private fun NavController?.navigateAndHideAction(
    block: MutableBooleanState<Boolean>
): () -> Unit =
    navigate@{
        this?.navigate(
            route = Screen.NextScreen.route
        )
        // Cleared even when the controller is null and no navigation happened.
        block.value = false
    }

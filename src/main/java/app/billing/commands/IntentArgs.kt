package app.billing.commands

import android.content.Intent

/** Start an outside activity. */
class IntentArgs(@Transient val intent: Intent) : ScreenArgs

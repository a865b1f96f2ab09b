package app.ui.core.model

import app.core.services.CommandBus

/** The core dialogs' router: their commands go out on the app's CommandBus. */
class CoreUiRouterImpl(val router: CommandBus)

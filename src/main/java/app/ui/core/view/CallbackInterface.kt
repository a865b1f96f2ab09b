package app.ui.core.view

/** Missing interface, written from its one user (editor.view.CallbackHolder): a holder of a callback; no member is called. */
interface CallbackInterface

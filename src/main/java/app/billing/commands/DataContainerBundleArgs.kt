package app.billing.commands

import android.os.Bundle
import com.norrebex.gradient.photo.android.core.domain.DataContainer

/** The data screen for [data], with [bundle] as its arguments. */
class DataContainerBundleArgs(val data: DataContainer, @Transient val bundle: Bundle) : ScreenArgs

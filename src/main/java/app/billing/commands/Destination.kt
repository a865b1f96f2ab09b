package app.billing.commands

import com.norrebex.gradient.photo.android.core.domain.Project

/** Where saved projects are looked up and deleted. */
interface Destination {
    fun getProject(id: String): Project?

    fun deleteProject(id: String): Boolean
}

/*
 * Keeps the project list as a single JSON array string in preferences, and removes a project's
 * editor files together with its list entry.
 */
package app.billing

import android.content.Context
import app.billing.commands.Destination
import app.billing.commands.JsonParser
import app.core.services.PreferencesManager
import com.norrebex.gradient.photo.android.core.domain.Project
import java.io.File

class ProjectRepository(
  private val context: Context,
  private val jsonParser: JsonParser,
  private val preferencesManager: PreferencesManager
) : Destination {
  companion object {
    private const val PREF_PROJECTS = "projects"
  }

  fun getProjects(): List<Project> {
    val projects = preferencesManager.getString(PREF_PROJECTS, null)
    // A missing key parses as "[]", which gives an empty list.
    return jsonParser.convertToListOfModels(projects ?: "[]", Project::class.java)
  }

  override fun getProject(id: String): Project? {
    // If ids repeat, the first match wins; if nothing matches, the result is null.
    return getProjects().firstOrNull { it.headerInfo.id == id }
  }

  override fun deleteProject(id: String): Boolean {
    // A failed folder delete does not stop the list rewrite, and true is returned either way, even
    // for an unknown id.
    File("${context.filesDir}/editor/$id").deleteRecursively()
    val projects = getProjects().filter { it.headerInfo.id != id }.toTypedArray()
    val jsonArray =
      jsonParser.convertListOfModelsToString(listOf(*projects), Project::class.java)
    preferencesManager.saveString(PREF_PROJECTS, jsonArray)
    return true
  }
}

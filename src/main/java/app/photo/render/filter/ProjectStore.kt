/*
 * Keeps every project as one JSON list under the "projects" preference key. Each call re-reads and
 * re-serializes the whole list, so saving or creating a project rewrites all stored projects.
 */
package app.photo.render.filter

import android.content.Context
import app.billing.commands.JsonParser
import app.core.services.PreferencesManager
import com.norrebex.gradient.photo.android.core.domain.HeaderInfo
import com.norrebex.gradient.photo.android.core.domain.Project

class ProjectStore(context: Context, private val jsonParser: JsonParser, private val preferencesManager: PreferencesManager) : ImageFilter2 {

    fun createProject(id: String, type: Project.Type): Project = createProject(id, type, false)

    /**
     * New projects start at version "2" and are saved at once, replacing any stored project with
     * the same id.
     */
    override fun createProject(id: String, type: Project.Type, isDemo: Boolean): Project {
        val project = Project(
                headerInfo = HeaderInfo(id, "2", emptyList(), ""),
                type = type,
                isDemo = isDemo
        )
        saveProject(project)
        return project
    }

    override fun saveProject(project: Project) {
        val id = project.headerInfo.id
        // Any project with the same id is dropped and this one is appended, so re-saving a project
        // moves it to the end.
        val projects = getProjects().filterNot { it.headerInfo.id == id } + project
        val data = jsonParser.convertListOfModelsToString(projects, Project::class.java)
        preferencesManager.saveString("projects", data)
    }

    override fun openProject(id: String): Project? {
        return getProjects().find { it.headerInfo.id == id }
    }

    fun getProjects(): List<Project> {
        // A missing key falls back to "[]", which yields an empty list.
        val data = preferencesManager.getString("projects", null)
                ?: "[]"
        return jsonParser.convertToListOfModels(data, Project::class.java)
    }

}

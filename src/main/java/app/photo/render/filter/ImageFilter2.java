package app.photo.render.filter;

import com.norrebex.gradient.photo.android.core.domain.Project;

/**
 * Creates, saves and finds the saved projects.
 */
public interface ImageFilter2 {
    Project createProject(String id, Project.Type type, boolean isDemo);

    void saveProject(Project project);

    Project openProject(String id);
}

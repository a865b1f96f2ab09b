/*
 * Converts a project stored in the old format into the layered editor format on disk. migrate
 * first looks the id up in ProjectStore and goes on only when that record's version is "1". It
 * then orders the old steps and splits them around the current index. Each step's preview image is
 * copied into per-step layer files under the project directory, and project.json and commit.json
 * are written there. Every migrated step shares one generated layer id, and the canvas size is
 * read from the first step's bitmap.
 */
package app.photo.render.filter

import app.billing.commands.Destination
import app.billing.commands.JsonParser
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import app.editor.layer.LayerTransformer
import app.photo.storage.EditorFileManagerFactory
import app.photo.storage.HistoryStack
import com.norrebex.gradient.photo.android.core.domain.HeaderInfo
import com.norrebex.gradient.photo.android.core.domain.Project
import com.norrebex.gradient.photo.android.core.domain.Step
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.EditorState
import com.norrebex.gradient.photo.photoeditor.domain.EditorStep
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import com.norrebex.gradient.photo.photoeditor.domain.StepType
import java.io.File
import java.util.LinkedList
import java.util.UUID

class ProjectMigrator(
        private val newProjectManager: ImageFilter2,
        private val projectManager: Destination,
        private val bitmapFileManagerFactory: EditorFileManagerFactory,
        private val jsonParser: JsonParser
) {

    /**
     * Its 1x1 default size is replaced by the first step's bitmap size before
     * resolveTransformation is called.
     */
    private val layerTransformationCalculator = LayerTransformer(1, 1)

    /** Returns Project if in db or migrates from old db and returns project */
    suspend fun migrate(projectId: String): Project? {
        // Requires the injected ImageFilter2 to be a ProjectStore, otherwise this cast throws.
        val newProject = (newProjectManager as ProjectStore).getProjects().find { it.headerInfo.id == projectId }

        // This also covers a missing record: a null project gives a null version, which is not
        // "1", so null is returned without reading the old store.
        if (newProject?.headerInfo?.version != "1") return newProject

        val oldProject = projectManager.getProject(projectId) ?: return newProject

        //STEPS
        val steps = LinkedList<Step>(oldProject.steps.sortedWith(StepMetaComparator()))
        val currentStepIndex = oldProject.currentStepIndex
        val currentSteps = arrayListOf<Step>()
        val historyStack = HistoryStack<Step>()
        var stepFound = false
        // Steps before currentStepIndex go to the undo list, the step at that index becomes the
        // active item, and all later steps go to the redo list. An index outside the list leaves
        // no active item and puts every step in the undo list.
        steps.forEachIndexed { index, oldStep ->
            if (index != currentStepIndex && !stepFound) {
                historyStack.historyStack.add(oldStep)
            } else if (index == currentStepIndex) {
                historyStack.activeItem = oldStep
                stepFound = true
            } else {
                historyStack.redoStack.add(oldStep)
            }
        }
        steps.clear()
        stepFound = false
        // Steps visited from currentStepIndex onward are appended and earlier ones are prepended,
        // so that earlier run comes out reversed: visiting a,b,c,d,e with index 2 yields
        // b,a,c,d,e.
        historyStack.forEachIndexed { index, oldStep ->
            stepFound = stepFound || index == currentStepIndex
            if (stepFound) {
                currentSteps.add(oldStep)
            } else {
                currentSteps.add(0, oldStep)
            }
        }
        //FILE CONVERSION
        var imageWidth = 0
        var imageHeight = 0
        var imageAspectRatio = 1f
        val bitmapFileManager = bitmapFileManagerFactory.createFileManager("editor/${oldProject.headerInfo.id}")
        val relativePath = bitmapFileManager.fullDirectoryPath
        val layerId = UUID.randomUUID().toString()
        var stepType: StepType = StepType.LayerAdd(layerId)
        val layerTransformations = mutableMapOf<String, LayerTransformation>()
        val editorSteps = currentSteps.map {
            //Get path
            val oldStepPreviewFile = File(it.processedImagePath)
            val previewFile = File("$relativePath/${oldStepPreviewFile.name}")
            val oldStepOriginalFile = File(it.originalImagePath)
            val originalFile = File("$relativePath/${oldStepOriginalFile.name}")
            val previewPath = "$relativePath/${previewFile.name}"
            //Get new paths
            val originalBitmapRelativePath = "${it.id}/$layerId/original.jpg"
            val previewBitmapRelativePath = "${it.id}/$layerId/preview.jpg"
            val thumbnailBitmapRelativePath = "${it.id}/$layerId/thumbnail.jpg"
            //Move bitmaps
            previewFile.copyTo(File("$relativePath/$originalBitmapRelativePath"))
            previewFile.copyTo(File("$relativePath/$previewBitmapRelativePath"))
            previewFile.copyTo(File("$relativePath/$thumbnailBitmapRelativePath"))
            //Load bitmap to get its size
            if (imageWidth == 0 && imageHeight == 0) {
                val bitmap = bitmapFileManager.loadBitmap(previewPath)
                imageWidth = bitmap.width
                imageHeight = bitmap.height
                imageAspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()

                layerTransformationCalculator.apply {
                    defaultWidth = imageWidth
                    defaultHeight = imageHeight
                }

                //Calculate transformations
                layerTransformations[layerId] = layerTransformationCalculator.resolveTransformation(transformation = null, layerType = LayerType.IMAGE)
            }
            //Create EditorStep object
            val editorStep = EditorStep(
                    stepId = it.id,
                    layers = listOf(EditorLayer(
                            id = layerId,
                            originalPath = originalBitmapRelativePath,
                            previewPath = previewBitmapRelativePath,
                            thumbnailPath = thumbnailBitmapRelativePath,
                            layerType = LayerType.IMAGE
                    )),
                    transformations = layerTransformations,
                    meta = mapOf(),
                    aspectRatio = imageAspectRatio,
                    canvasWidth = imageWidth,
                    canvasHeight = imageHeight,
                    //We have to set a StepType because we have to add a layer
                    stepType = stepType
            )
            //Delete old assets
            previewFile.deleteRecursively()
            originalFile.deleteRecursively()

            // The first step adds the layer and every later step updates that same layer.
            stepType = StepType.LayerUpdate(layerId)
            editorStep
        }

        //EDITOR STATE CREATION
        val editorState = EditorState(
                projectId,
                steps = editorSteps,
                currentStep = oldProject.currentStepIndex
        )
        // The editor state and the ordered list of step ids are written as project.json and
        // commit.json in the project directory, replacing any existing contents.
        val data = jsonParser.convertModelToString(editorState, EditorState::class.java)
        val file = File("$relativePath/project.json")
        file.writeText(data)
        //COMMIT CREATION
        val stepIds = arrayListOf<String>()
        editorSteps.forEach {
            stepIds.add(it.stepId)
        }
        val commitListString = jsonParser.convertListOfModelsToString(stepIds, String::class.java)
        val commitListFile = File("$relativePath/commit.json")
        commitListFile.writeText(commitListString)
        // The returned header carries version "2", but this method does not save it to
        // ProjectStore.
        return Project(
                headerInfo = HeaderInfo(projectId, "2", emptyList(), "")
        )
    }

    /**
     * Parses the stored version, so "1" needs migration, "2" does not, and a non-numeric version
     * throws NumberFormatException.
     */
    fun isMigrationNeeded(project: Project): Boolean {
        return project.headerInfo.version.toInt() < 2
    }

}

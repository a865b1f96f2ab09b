/*
 * Keeps per-layer segmentation masks and channel invalidations, filed under the id of the history
 * step that was current when each was stored. putSegmentation and storeChannels write into the
 * current step's entry. findSegmentation walks from the current step back to step 0 to find the
 * newest mask for a layer, unless a later invalidation has cancelled one of the requested
 * channels. putSegmentation and findSegmentation first drop entries whose step id no longer
 * appears among the history's steps.
 */
package app.editor.model;

import app.face.mask.FaceRegion;
import app.face.mask.MaskResult;
import app.photo.storage.EditorHistoryManager;

import com.norrebex.gradient.photo.photoeditor.domain.EditorStep;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LayerSegmentationHistory {

    /**
     * The outer key is a step id and the inner key is a layer id. Each layer holds at most one
     * SegmentationInfo per step, so a later write of either kind on the same step replaces the
     * earlier one.
     */
    public final Map<String, Map<String, SegmentationInfo>> stepSegmentations;
    public final EditorHistoryManager historyManager;

    public LayerSegmentationHistory(EditorHistoryManager editorHistoryManager) {
        Intrinsics.checkNotNullParameter(editorHistoryManager, "editorHistoryManager");

        this.historyManager = editorHistoryManager;
        this.stepSegmentations = new ConcurrentHashMap();
    }

    /**
     * Stores segmentation [segmentationResult] for the given layer specified by [layerId].
     * Links segmentation to the current history step.
     */
    public final void putSegmentation(String layerId, MaskResult segmentationResult) {
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        Intrinsics.checkNotNullParameter(segmentationResult, "segmentationResult");

        List<EditorStep> steps = this.historyManager.getCurrentState().getSteps();
        // Prunes against the same step list that is indexed just below.
        pruneSteps(steps);

        int currentStepIndex = this.historyManager.getCurrentState().getCurrentStep();
        // A current index of -1, or one past the end (for example when the history is empty),
        // stores nothing and reports no error.
        if (currentStepIndex >= 0 && currentStepIndex <= steps.size() - 1) {
            EditorStep currentStep = (EditorStep) steps.get(currentStepIndex);
            Map segmentationForCurrentStepById = (Map) this.stepSegmentations.get(currentStep.getStepId());
            // The first record for a step creates its inner map; the map is put back into the
            // outer map below in either case.
            if (segmentationForCurrentStepById == null) {
                segmentationForCurrentStepById = new LinkedHashMap();
            }

            segmentationForCurrentStepById.put(layerId, new SegmentationInfo.Segmentation(segmentationResult));
            this.stepSegmentations.put(currentStep.getStepId(), segmentationForCurrentStepById);
        }
    }

    /**
     * Finds segmentation among all history steps.
     * Walks from the current step back to the first one, looking for the latest segmentation of the layer specified by [layerId].
     * Invalidation info met on the way is collected; if one of the requested [channels] was invalidated after the found segmentation, returns null.
     * Segmentation might be absent so method might return null
     */
    public final MaskResult findSegmentation(String layerId, FaceRegion[] channels) {
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        Intrinsics.checkNotNullParameter(channels, "channels");

        List steps = this.historyManager.getCurrentState().getSteps();
        pruneSteps(steps);
        int currentStepIndex = this.historyManager.getCurrentState().getCurrentStep();
        if (currentStepIndex >= 0 && currentStepIndex <= (steps.size() - 1)) {
            // Records, for each channel, whether any step newer than the mask invalidated it. The
            // walk goes from newer steps to older ones.
            Map<FaceRegion, Boolean> invalidatedChannels = new LinkedHashMap<>();
            int index = currentStepIndex;
            while (index >= 0) {
                EditorStep step = (EditorStep)steps.get(index);
                Map segmentationForCurrentStepById = (Map) this.stepSegmentations.get(step.getStepId());
                SegmentationInfo segmentationInfo = segmentationForCurrentStepById != null ? (SegmentationInfo) segmentationForCurrentStepById.get(layerId) : null;
                // The first Segmentation met is the newest one. Older masks are never examined,
                // even when this one is rejected.
                if (segmentationInfo != null) {
                    if (segmentationInfo instanceof SegmentationInfo.Segmentation) {
                        // Searched for segmentation - check if channels are valid
                        for (Map.Entry<FaceRegion, Boolean> entry : invalidatedChannels.entrySet()) {
                           FaceRegion channel = entry.getKey();
                           boolean isInvalid = entry.getValue();
                            if ((ArraysKt.contains(channels, channel)) && isInvalid)  {
                                // A rejected newest mask ends the search with null rather than
                                // falling back to an older mask.
                                return null;
                            }
                        }
                        return ((SegmentationInfo.Segmentation) segmentationInfo).getSegmentationResult();
                    } else if (segmentationInfo instanceof SegmentationInfo.InvalidationMap) {
                        for (Map.Entry<FaceRegion, Boolean> entry: ((SegmentationInfo.InvalidationMap) segmentationInfo).getMap().entrySet()) {
                            FaceRegion channel = entry.getKey();
                            boolean isInvalidated = entry.getValue();
                            // A true value from any visited step wins over false. For example,
                            // suppose the current step is 2: step 2 marks channel A true, step 1
                            // marks A false, and step 0 holds the mask. A stays true, so a request
                            // that includes A gets null, while a request without A gets the mask
                            // from step 0.
                            if (!Intrinsics.areEqual(invalidatedChannels.get(channel), true))
                                invalidatedChannels.put(channel, isInvalidated);
                        }
                    }
                }
                index--;
            }
        }

        return null;
    }

    /**
     * Stores which segmentation channels are invalidated at the current history step
     * for the layer specified by [layerId]: every channel contained in [channels] is marked true,
     * all others false.
     */
    public final void storeChannels(String layerId, FaceRegion[] channels) {
        Intrinsics.checkNotNullParameter(layerId, "layerId");
        Intrinsics.checkNotNullParameter(channels, "channels");

        // This method does not prune first. Entries for steps that are gone are dropped on the
        // next put or find.
        List steps = this.historyManager.getCurrentState().getSteps();
        int currentStepIndex = this.historyManager.getCurrentState().getCurrentStep();
        if (!(currentStepIndex < 0 || currentStepIndex > (steps.size() - 1))) {
            EditorStep currentStep = (EditorStep)steps.get(currentStepIndex);

            Map segmentationForCurrentStepById = (Map)this.stepSegmentations.get(currentStep.getStepId());
            if (segmentationForCurrentStepById == null) {
                segmentationForCurrentStepById = new LinkedHashMap();
            }

            // Builds an entry for every FaceRegion constant, not only the ones given: true for
            // those in channels and false for the rest. An empty array therefore records every
            // channel as valid.
            FaceRegion[] enumEntries = FaceRegion.values();
            Collection map = new ArrayList(enumEntries.length);
            int count = enumEntries.length;

            for (int i = 0; i < count; ++i) {
                FaceRegion channel = enumEntries[i];
                Pair dup = new Pair(channel, ArraysKt.contains(channels, channel));
                map.add(dup);
            }

            Map channelMap = MapsKt.toMap((Iterable) map);

            // Replaces any mask this layer had on the same step. A find that starts here then sees
            // only the invalidation map and keeps walking back to older masks.
            segmentationForCurrentStepById.put(layerId, (SegmentationInfo) (new SegmentationInfo.InvalidationMap(channelMap)));
            this.stepSegmentations.put(currentStep.getStepId(), segmentationForCurrentStepById);
        }
    }

    /**
     * Removes every outer entry whose step id matches no step in the list; an empty list removes
     * them all. The cost is the number of entries times the number of steps.
     */
    public final void pruneSteps(List<EditorStep> steps) {

        for (Map.Entry<String, Map<String, SegmentationInfo>> entry: this.stepSegmentations.entrySet()) {
            String stepId = entry.getKey();
            boolean containsStep = false;
            if (!(steps instanceof Collection && steps.isEmpty())) {
                for (EditorStep step: steps) {
                   if (Intrinsics.areEqual((Object) step.getStepId(), (Object) stepId)) {
                       containsStep = true;
                       break;
                   }
               }
            }

            if (!containsStep) {
                // The concurrent map's iterator tolerates this removal during the loop without
                // ConcurrentModificationException.
                this.stepSegmentations.remove(stepId);
            }
        }

    }


}

/*
 * Orders steps by ascending meta, treating any meta that is not an Int as 0.
 */
package app.photo.render.filter

import com.norrebex.gradient.photo.android.core.domain.Step

class StepMetaComparator : Comparator<Step> {

    override fun compare(stepA: Step, stepB: Step): Int {
        val metaA = stepA.meta as? Int ?: 0
        val metaB = stepB.meta as? Int ?: 0

        return metaA.compareTo(metaB)
    }

}

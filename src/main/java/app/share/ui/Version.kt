/*
 * Holds a build code with its change-log lines, with value equality that compares the array by
 * content.
 */
package app.share.ui

data class Version(@JvmField val versionBuildCode: Int, @JvmField val changeLog: Array<String>) {

	// Arrays are compared and hashed by content, not by reference
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as Version

		if (versionBuildCode != other.versionBuildCode) return false
		if (!changeLog.contentEquals(other.changeLog)) return false

		return true
	}

	override fun hashCode(): Int {
		// Build code 3 with an empty array gives 3 * 31 + 1 = 94, since an empty array's content
		// hash is 1.
		return versionBuildCode * 31 + changeLog.contentHashCode()
	}
}

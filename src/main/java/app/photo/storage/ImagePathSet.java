/*
 * Value holder for the three file paths of one stored image: its original, preview and thumbnail
 * versions. Equality, hashing and text are each built from all three paths.
 */
package app.photo.storage;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePathSet {

    public final String originalPath;
    public final String previewPath;
    public final String thumbnailPath;

    @Override
    public boolean equals(Object obj) {
        // Equal only when all three paths match. areEqual would also treat two nulls as equal, but
        // the constructor never lets a null path in.
        return this == obj || ((obj instanceof ImagePathSet) && Intrinsics.areEqual((Object) this.originalPath, (Object) ((ImagePathSet) obj).originalPath) && Intrinsics.areEqual((Object) this.previewPath, (Object) ((ImagePathSet) obj).previewPath) && Intrinsics.areEqual((Object) this.thumbnailPath, (Object) ((ImagePathSet) obj).thumbnailPath));
    }

    @Override
    public int hashCode() {
        String str = this.originalPath;
        // Combines the three path hashes as (h(original) * 31 + h(preview)) * 31 + h(thumbnail),
        // with zero used for a null path.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.previewPath;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.thumbnailPath;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text is labelled StoreResult, so logs show that name rather than the class name.
        StringBuilder builder = new StringBuilder("StoreResult(originalPath=");
        builder.append(this.originalPath);
        builder.append(", previewPath=");
        builder.append(this.previewPath);
        builder.append(", thumbnailPath=");
        builder.append(this.thumbnailPath);
        builder.append(")");
        return builder.toString();
    }

    public ImagePathSet(String originalPath, String previewPath, String thumbnailPath) {
        Intrinsics.checkNotNullParameter(originalPath, "originalPath");
        Intrinsics.checkNotNullParameter(previewPath, "previewPath");
        Intrinsics.checkNotNullParameter(thumbnailPath, "thumbnailPath");
        this.originalPath = originalPath;
        this.previewPath = previewPath;
        this.thumbnailPath = thumbnailPath;
    }
}

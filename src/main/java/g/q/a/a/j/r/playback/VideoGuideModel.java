/*
 * Value holder for one video guide, made of a title, a subtitle and a video URL. Equality, hashing
 * and the readable string are all built from those three fields, and any of them may be null.
 */
package g.q.a.a.j.r.playback;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGuideModel {

    public final String title;

    public final String subTitle;

    public final String videoUrl;

    public VideoGuideModel(String title, String subTitle, String videoUrl) {
        this.title = title;
        this.subTitle = subTitle;
        this.videoUrl = videoUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the other object must be a
        // VideoGuideModel whose three fields match pairwise, with two nulls counting as equal.
        if (this != obj) {
            if (obj instanceof VideoGuideModel) {
                VideoGuideModel videoGuideModel = (VideoGuideModel) obj;
                if (Intrinsics.areEqual((Object) this.title, (Object) videoGuideModel.title) && Intrinsics.areEqual((Object) this.subTitle, (Object) videoGuideModel.subTitle) && Intrinsics.areEqual((Object) this.videoUrl, (Object) videoGuideModel.videoUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int videoUrlHash = 0;
        // Combines the fields as (h(title) * 31 + h(subTitle)) * 31 + h(videoUrl), with null as 0.
        // For example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026, and all-null fields give
        // 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.subTitle;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.videoUrl;
        if (str3 != null) {
            videoUrlHash = str3.hashCode();
        }
        return hashCode2 + videoUrlHash;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. VideoGuideModel(title=A, subTitle=null,
        // videoUrl=B).
        StringBuilder sb = new StringBuilder("VideoGuideModel(title=");
        sb.append(this.title);
        sb.append(", subTitle=");
        sb.append(this.subTitle);
        sb.append(", videoUrl=");
        sb.append(this.videoUrl);
        sb.append(")");
        return sb.toString();
    }
}

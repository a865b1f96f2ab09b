/*
 * Declares only equals and hashCode overrides, with no fields or other members.
 */
package vision.face.internal;

public final class StubEquality {

  @Override
  public final boolean equals(Object other) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}

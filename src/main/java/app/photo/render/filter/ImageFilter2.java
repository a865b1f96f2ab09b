package app.photo.render.filter;

/**
 * Declares no members.
 */
public interface ImageFilter2 {

}

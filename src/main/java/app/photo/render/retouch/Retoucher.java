/*
 * Empty marker interface that declares no methods.
 */
package app.photo.render.retouch;

public interface Retoucher {

}

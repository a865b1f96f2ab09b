/*
 * Four image format choices: AUTO alongside JPEG, PNG and WEBP.
 */
package app.billing.commands;

public enum ImageFormat {
    AUTO,
    JPEG,
    PNG,
    WEBP
}

/*
 * Gives the library's sharpen filter this package's name, with no changes.
 */
package app.gpu.filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

class SharpenFilter : GPUImageSharpenFilter()

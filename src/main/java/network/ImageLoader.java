package network;

import app.network3.PulseApi;

/**
 * The image loading helpers (loadImage, loadImageSmart, loadImageOrResourceNoRetry, getImageUrl, ...)
 * under the name some callers use; they are PulseApi's static methods.
 */
public abstract class ImageLoader extends PulseApi {
}

package callback;

/** The gallery/upload callback under the name some screens import. */
public interface GalleryCallback extends app.callbacks.GalleryCallback {
}

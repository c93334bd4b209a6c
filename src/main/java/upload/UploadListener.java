package upload;

import app.upload.UploadCallback;

/**
 * The name RouteCacheUtil uses for an UploadCallback (it has a nested UploadCallback of its own).
 */
public interface UploadListener extends UploadCallback {
}

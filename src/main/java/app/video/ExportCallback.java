/*
 * Callback reporting export progress in frames and the final outcome with its file.
 */
package app.video;

import java.io.File;

public interface ExportCallback {

  void onProgress(int exportFrames, int totalFrames);

  void result(boolean success, File exportFile);
}

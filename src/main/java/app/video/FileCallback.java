/*
 * Callback reporting whether an operation succeeded, along with its File.
 */
package app.video;

import java.io.File;

public interface FileCallback {

  void result(boolean success, File file);
}

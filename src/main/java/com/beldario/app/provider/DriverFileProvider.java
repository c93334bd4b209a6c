/*
 * Extends FileProvider with no added behavior, so all of its file-sharing logic is inherited
 * unchanged.
 */
package com.beldario.app.provider;

import androidx.core.content.FileProvider;

public class DriverFileProvider extends FileProvider {
}

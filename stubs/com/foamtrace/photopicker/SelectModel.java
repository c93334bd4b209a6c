// Stand-in for photopicker's SelectModel (com.foamtrace.photopicker): the library is not served.
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}

// Stand-in for XToast's SpringDraggable (drag the floating window, then spring it to the nearest
// screen edge): the library is not served. The stand-in XToast only records it; the window is not
// draggable.
package com.hjq.xtoast.draggable;

public class SpringDraggable {
}

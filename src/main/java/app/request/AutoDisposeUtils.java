/*
 * Builds an AutoDispose converter bound to the given LifecycleOwner, so a stream routed through it
 * is disposed at the lifecycle event that matches the one in which it was subscribed.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

public class AutoDisposeUtils {
    public static AutoDisposeConverter autoDispose(LifecycleOwner lifecycleOwner){
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }
}

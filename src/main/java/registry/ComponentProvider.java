package registry;

import android.content.Context;

import java.util.List;

/**
 * Provides {@link ComponentInfo} descriptions and initializes its components.
 */
public interface ComponentProvider {
    /**
     * Lists component descriptions. Setting the components up is left to initialize.
     */
    List<ComponentInfo> getComponents(Context context);

    void initialize(Context context);
}

/*
 * Holds a component's model class, resource class, and cacheable and enabled flags as public
 * fields, and the getters return them unchanged.
 */
package registry;

/**
 * Describes a component by two classes and two flags.
 */
public class ComponentInfo {
    public Class<?> modelClass;
    public Class<?> resourceClass;
    public boolean cacheable;
    public boolean enabled;

    public Class<?> getModelClass() {
        return modelClass;
    }

    public Class<?> getResourceClass() {
        return resourceClass;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCacheable() {
        return cacheable;
    }
}

/*
 * Keeps the components of a model by class; the model's own server says which classes there are.
 */
package commonutilities;

public abstract class ComponentClassServer
{
    public JModelPanel m_modelbuilder;

    /**
     * The names of the components of one class, or null for a class that the server does not keep.
     */
    public abstract String[] getNames(String componentclass);
}

/*
 * Adds new components to the model being edited.
 */
package commonutilities;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;

public class ModelLoader
{
    JModelPanel m_modelbuilder;

    public ModelLoader(JModelPanel modelbuilder)
    {
        m_modelbuilder = modelbuilder;
    }

    /**
     * Calls addNew followed by the class name on the selected component, which creates the child
     * and records it as the builder's new component, then shows the child in the tree.
     */
    public void addComponent(String componentclass)
    {
        BuilderComponent parent = m_modelbuilder.m_selectedcomponent;
        try
        {
            parent.getClass().getMethod("addNew" + componentclass).invoke(parent);
        }
        catch (NoSuchMethodException e)
        {
            JOptionPane.showMessageDialog(null, "Cannot add " + componentclass + " to " + parent.getClass().getSimpleName());
            return;
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new IllegalStateException(e.getCause());
        }
        m_modelbuilder.refreshTree(m_modelbuilder.m_newcomponent);
    }
}
